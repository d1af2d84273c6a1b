/*
 * Sends a mobile number and verification code to the backend on a new thread and handles the
 * result on the Android main thread. A successful response is passed to the attached
 * VerificationCodeDialog through handleResponse, with the number that was submitted. A failed call
 * shows a generic error toast. onNext calls the stored view directly, so onAttachView is meant to
 * be called before addInvitorNotificationMobile completes.
 */
package com.sellavia.presentation.promotions.presenters;

import android.util.Log;
import android.widget.Toast;

import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.backendservices.model.request.SetInventorNotificationMobileRequestModel;
import com.sellavia.backendservices.model.response.CheckPromoCodeResponseModel;
import com.sellavia.backendservices.model.response.SetInventorNotificationMobileResponseModel;
import com.sellavia.backendservices.model.response.Status;
import com.sellavia.backendservices.requestobjects.SetInventorNotificationMobileObject;
import com.sellavia.network.CustomException;
import com.sellavia.network.NetworkManagerDefaultImpl;
import com.sellavia.network.requests.promotions.SetInventorNotificationMobileRequestInfo;
import com.sellavia.presentation.account.view.VerificationCodeDialog;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetInventorNotificationMobilePresenter {

    /**
     * Tag for the Log.e calls in onError.
     */
    final String TAG = SetInventorNotificationMobilePresenter.class.getSimpleName();
    /**
     * Dialog set by onAttachView. onNext reports to it, and onError checks it to decide whether
     * known codes get a toast.
     */
    VerificationCodeDialog mView;
    CheckPromoCodeResponseModel checkPromoCodeResponseModel;


    /**
     * Builds the request model, then runs the network call asynchronously; the method returns at
     * once and the outcome arrives later in onNext or onError.
     */
    public void addInvitorNotificationMobile(final String mobileNumber, String verificationCode) {
        final SetInventorNotificationMobileRequestModel requestObject = SetInventorNotificationMobileObject
                .getSetInvitorNotificationMobileRequestObject(mobileNumber, verificationCode);

        // A new network manager is created for each call and captured by the OnSubscribe below.
        final NetworkManagerDefaultImpl networkManagerDefault = new NetworkManagerDefaultImpl();
        // The body runs only on subscription; subscribeOn moves it to a fresh thread and observeOn
        // delivers onNext, onError and onCompleted on the main thread, where showing toasts and
        // touching the dialog is allowed.
        Observable.create(new Observable.OnSubscribe<SetInventorNotificationMobileResponseModel>() {
            @Override
            public void call(final Subscriber<? super SetInventorNotificationMobileResponseModel> subscriber) {
                if (subscriber != null) {
                    try {
                        // execute blocks on the worker thread; anything it throws is routed to
                        // onError instead of escaping the thread.
                        SetInventorNotificationMobileResponseModel result = networkManagerDefault.execute(new SetInventorNotificationMobileRequestInfo(requestObject));
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    } catch (final Throwable throwable) {
                        subscriber.onError(throwable);
                    }
                }
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SetInventorNotificationMobileResponseModel>() {
                    @Override
                    public void onCompleted() {
                        // Releases the subscription once the single result has been delivered.
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Status status;
                        try {
                            // Any error that is not a CustomException throws ClassCastException
                            // here and ends in the catch below, which shows the toast and logs
                            // both errors.
                            CustomException customException = (CustomException) e;
                            status = customException.getStatus();

                            if (status != null) {

                                // The status code is a string; a non-numeric value throws
                                // NumberFormatException and also falls to the catch. For example,
                                // "1900" sets knownCode, while "500" does not and always toasts.
                                int responseCode = Integer.parseInt(status.getCode());
                                boolean knownCode = responseCode == 300 || responseCode == -400 || responseCode == 1900 || responseCode == 1901 || responseCode == -1;
                                // These five codes produce a toast only while a view is attached;
                                // any other code, or a null status, always produces one.
                                if (mView != null || !knownCode) {

                                    Toast.makeText(MyApplication.getAppContext(),
                                            MyApplication.getAppContext().getString(R.string.error_occurred),
                                            Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(MyApplication.getAppContext(),
                                        MyApplication.getAppContext().getString(R.string.error_occurred),
                                        Toast.LENGTH_SHORT).show();
                            }

                        } catch (Throwable t) {

                            // Reached when the error could not be inspected as a CustomException
                            // with a numeric status.
                            Toast.makeText(MyApplication.getAppContext(),
                                    MyApplication.getAppContext().getString(R.string.error_occurred),
                                    Toast.LENGTH_SHORT).show();
                            // Logs both the failure raised while handling the error and the
                            // original error.
                            Log.e(TAG, String.valueOf(t));
                            Log.e(TAG, String.valueOf(e));

                        }

                    }

                    @Override
                    public void onNext(SetInventorNotificationMobileResponseModel setInventorNotificationMobileResponseModel) {
                        // Uses the mobileNumber captured from the method argument; the response
                        // body itself is not read.
                        mView.handleResponse(mobileNumber);
                    }
                });
    }


    /**
     * Stores the dialog that later receives handleResponse. Passing null detaches it.
     */
    public void onAttachView(VerificationCodeDialog mView) {
        this.mView = mView;
    }
}
