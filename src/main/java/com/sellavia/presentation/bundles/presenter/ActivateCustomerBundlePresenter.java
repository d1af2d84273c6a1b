/*
 * Sends a bundle activation request built from a SubscriptionModel and a promo code on a new
 * thread, and reports the result on the main thread to the communicator. A response whose status
 * code is the string "10000" goes whole to
 * onSuccessfullyActiveCustomerBundleWithExternalPromoCode; any other response passes its start and
 * end dates to onSuccessfullyActiveCustomerBundle. On failure the CustomException's status is
 * read, and the listed codes pass the server description to onErrorActiveCustomerBundle, while
 * other codes report nothing. The communicator must be set before a response arrives, because
 * onNext calls it without a null check.
 */
package com.sellavia.presentation.bundles.presenter;

import android.util.Log;
import android.widget.Toast;

import com.sellavia.MyApplication;
import com.sellavia.backendservices.model.SubscriptionModel;
import com.sellavia.backendservices.model.request.ActivateCustomerBundleWithAutoRenewRequestModel;
import com.sellavia.backendservices.model.response.ActivateCustomerBundleWithAutoRenewResponseModel;
import com.sellavia.backendservices.model.response.Status;
import com.sellavia.network.CustomException;
import com.sellavia.network.NetworkManagerDefaultImpl;
import com.sellavia.network.requests.borrowedbundles.ActivateCustomerBundleWithAutoRenewRequestInfo;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivateCustomerBundlePresenter {

    ActivateCustomerBundlePresenterCommunicator  activateCustomerBundleCommunicator;


    /**
     * The presenter calls these callbacks on the main thread, so an implementation can update
     * views directly.
     */
    public interface ActivateCustomerBundlePresenterCommunicator
    {

        void onSuccessfullyActiveCustomerBundle(String startDate, String endDate);

        void onErrorActiveCustomerBundle(String errorString);

        void onSuccessfullyActiveCustomerBundleWithExternalPromoCode(ActivateCustomerBundleWithAutoRenewResponseModel activateCustomerBundleWithAutoRenewResponseModel);
    }


    public void setActivateCustomerBundleCommunicator(ActivateCustomerBundlePresenterCommunicator activateCustomerBundleCommunicator)
    {

        this.activateCustomerBundleCommunicator = activateCustomerBundleCommunicator;
    }



    /**
     * Returns at once, and the result comes only through the communicator; each call creates its
     * own network manager and thread.
     */
    public void getSubscribedBundlesRequest2(String promoCode, SubscriptionModel subscriptionModel)
    {
        // Built once before subscribing and kept final so the background OnSubscribe can use it.
        final ActivateCustomerBundleWithAutoRenewRequestModel activateCustomerBundleWithAutoRenewRequestModel = ActivateCustomerBundleWithAutoRenewRequestModel.subscribeBundle(subscriptionModel.getMobileNumber(),
                subscriptionModel.getBundleID(),
                subscriptionModel.getTierID(),
                promoCode,
                subscriptionModel.getIsFree(),
                subscriptionModel.getIsAutoRenew(),
                subscriptionModel.getGiftCode());
        final NetworkManagerDefaultImpl networkManagerDefault = new NetworkManagerDefaultImpl();

        Observable.create(new Observable.OnSubscribe<ActivateCustomerBundleWithAutoRenewResponseModel>() {
            @Override
        public void call(Subscriber<? super ActivateCustomerBundleWithAutoRenewResponseModel> subscriber) {
                if (subscriber != null) {
                    try {
                        // execute blocks on the background thread; its result is emitted once and
                        // then completed, and any throwable goes to onError instead, so only one
                        // of the two paths runs.
                        subscriber.onNext(networkManagerDefault.execute(new ActivateCustomerBundleWithAutoRenewRequestInfo(activateCustomerBundleWithAutoRenewRequestModel)));
                        subscriber.onCompleted();
                    } catch (Throwable e) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ActivateCustomerBundleWithAutoRenewResponseModel>() {
                    @Override
                    public void onCompleted() {
                        // Releases the subscription once the single response has been delivered.
                        unsubscribe();

                    }

                    @Override
                    public void onError(Throwable e) {

                        try {
                            // A throwable that is not a CustomException throws ClassCastException
                            // here, which the catch below turns into a toast; a null status
                            // reports nothing.
                            Status status = ((CustomException) e).getStatus();
                            if (status != null) {
                                // A non-numeric code throws NumberFormatException, caught below; a
                                // code of "1900" parses to 1900 and takes the first branch.
                                int statusCode = Integer.parseInt(status.getCode());
                                // These codes, and -200 and -2, pass the server description to
                                // the communicator.
                                if (statusCode == 300 || statusCode == -400 || statusCode == 1900 || statusCode == 1901 || statusCode == -1) {
                                    if (activateCustomerBundleCommunicator != null) {
                                        activateCustomerBundleCommunicator.onErrorActiveCustomerBundle(status.getDescription());
                                    }
                                } else if (statusCode == -200 || statusCode == -2) {


                                    if (activateCustomerBundleCommunicator != null) {

                                        activateCustomerBundleCommunicator.onErrorActiveCustomerBundle(status.getDescription());
                                    }

                                }


                            }
                        } catch (Throwable ex) {
                            // Falls back to a fixed toast on the application context and logs both
                            // the handling error and the original one.
                            Toast.makeText(MyApplication.getAppContext(), "Error has occurred, Try again", Toast.LENGTH_SHORT).show();
                            Log.e("ActivCustomer", String.valueOf(ex));
                            Log.e("ActivCustomer", String.valueOf(e));
                        }
                    }

                    @Override
                    public void onNext(ActivateCustomerBundleWithAutoRenewResponseModel activateCustomerBundleWithAutoRenewResponseModel) {

                        // Logged at error level for every response, successful ones included.
                        Log.e("ActiveCustomerBundle","Response code "+activateCustomerBundleWithAutoRenewResponseModel.getStatus().getCode());


                        // Compares the code as a string: "10000" takes the promo-code callback,
                        // and every other code, null aside, takes the dates callback.
                        if (activateCustomerBundleWithAutoRenewResponseModel.getStatus().getCode().equals(String.valueOf(10000)))
                        {
                            activateCustomerBundleCommunicator.onSuccessfullyActiveCustomerBundleWithExternalPromoCode(activateCustomerBundleWithAutoRenewResponseModel);
                        }
                        else {
                            if (subscriptionModel.getIsFree().equals("1")) {
                                activateCustomerBundleCommunicator.onSuccessfullyActiveCustomerBundle(activateCustomerBundleWithAutoRenewResponseModel.getStartDate(), activateCustomerBundleWithAutoRenewResponseModel.getEndDate());

                            } else {
                                activateCustomerBundleCommunicator.onSuccessfullyActiveCustomerBundle(activateCustomerBundleWithAutoRenewResponseModel.getStartDate(), activateCustomerBundleWithAutoRenewResponseModel.getEndDate());
                            }
                        }


                    }
                });


    }


}
