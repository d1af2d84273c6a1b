/*
 * Links a mobile number to a bundle tier with a USSD request built by GetUSSDRequestObbject,
 * executed on a new thread with results handled on the main thread. Success is reported only when
 * the interface is set and the response has an end date. Codes 300, -400, 1900, 1901 and -1 show a
 * generic error toast, code -2 passes the server description to onErrorLinkingTheUSSD, and other
 * codes report nothing. A throwable that is not a CustomException, or a non-numeric code, shows
 * the same toast and is logged.
 */
package com.sellavia.presentation.bundles.presenter;

import android.util.Log;
import android.widget.Toast;

import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.backendservices.model.request.USSDRequestModel;
import com.sellavia.backendservices.model.response.Status;
import com.sellavia.backendservices.model.response.USSDResponseModel;
import com.sellavia.backendservices.requestobjects.GetUSSDRequestObbject;
import com.sellavia.network.CustomException;
import com.sellavia.network.NetworkManagerDefaultImpl;
import com.sellavia.network.requests.borrowedbundles.GetLinkUSSDToCustomerRequestInfo;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LinkUSSDToCustomerPresenter {

    LinkUSSDPresenterInterface linkUSSDPresenterInterface;


    public interface LinkUSSDPresenterInterface
    {

        void onSuccessfullyLinkingTheUSSD(String startDate,String endDate);

        void onErrorLinkingTheUSSD(String errorMessage);
    }

    public void setLinkUSSDPresenterInterface(LinkUSSDPresenterInterface linkUSSDPresenterInterface)
    {
        this.linkUSSDPresenterInterface = linkUSSDPresenterInterface;


    }


    /**
     * Returns at once; the outcome comes only through the interface or a toast.
     */
    public void getLinkCustomerToUSSD(String mobileNumber, int bundleId, int tierId)
    {
        final USSDRequestModel ussdRequestModel = GetUSSDRequestObbject.getUSSDUssdRequestModel(mobileNumber,bundleId,tierId);
        final NetworkManagerDefaultImpl networkManagerDefault = new NetworkManagerDefaultImpl();

        Observable.create(new Observable.OnSubscribe<USSDResponseModel>() {

            @Override
            public void call(Subscriber<? super USSDResponseModel> subscriber) {
                if (subscriber != null) {
                    try {
                        // The blocking network call runs on the background thread, and its one
                        // result or error is delivered to the subscriber below.
                        subscriber.onNext(networkManagerDefault.execute(new GetLinkUSSDToCustomerRequestInfo(ussdRequestModel)));
                        subscriber.onCompleted();
                    } catch (Throwable e) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<USSDResponseModel>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {

                        try {

                            // The cast and the parse below throw for a non-CustomException or a
                            // non-numeric code, and the catch turns both into a toast.
                            Status status = ((CustomException) e).getStatus();
                            if (status != null) {
                                int statusCode = Integer.parseInt(status.getCode());
                                // These codes show a toast instead of calling the interface, so
                                // the caller hears nothing of these failures.
                                if (statusCode == 300 || statusCode == -400|| statusCode == 1900 || statusCode == 1901|| statusCode == -1 ) {

                                    Toast.makeText(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();

                                }

                                else if (statusCode == -2 && linkUSSDPresenterInterface != null)
                                {
                                    linkUSSDPresenterInterface.onErrorLinkingTheUSSD(status.getDescription());
                                }

                            }
                        } catch (Throwable ex) {
                            Toast.makeText(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                            Log.e("ActivCustomer", String.valueOf(ex));
                            Log.e("ActivCustomer", String.valueOf(e));
                        }
                    }

                    @Override
                    public void onNext(USSDResponseModel ussdResponseModel) {

                        // A response with a null end date produces no callback at all, and the
                        // start date is passed even when it is null.
                        if (linkUSSDPresenterInterface != null && ussdResponseModel.getEndDate() != null)
                        {
                            linkUSSDPresenterInterface.onSuccessfullyLinkingTheUSSD(ussdResponseModel.getStartDate(),ussdResponseModel.getEndDate());
                        }


                    }
                });
    }
}
