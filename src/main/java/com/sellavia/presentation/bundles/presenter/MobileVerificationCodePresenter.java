/*
 * Requests a verification code for a mobile number from the backend and reports the outcome on the
 * main thread. Both overloads build the same request model and run the network call on a new
 * thread. The one-argument form always passes false as the flag and reports everything through
 * toasts. The two-argument form passes the caller's flag and sends success, and the -888 and -2
 * errors, to the MobileVerificationInterface stored through setMobileVerificationInterface. That
 * listener is checked for null before each use, so calls without one still run.
 */
package com.sellavia.presentation.bundles.presenter;

import android.util.Log;
import android.widget.Toast;

import com.sellavia.MyApplication;
import com.sellavia.R;
import com.sellavia.backendservices.model.request.VerificationCode.VerificationCodeRequestInfo;
import com.sellavia.backendservices.model.request.VerificationCode.VerificationCodeRequestModel;
import com.sellavia.backendservices.model.response.Status;
import com.sellavia.backendservices.model.response.VerificationCode.VerficationCodeResponseObject;
import com.sellavia.network.CustomException;
import com.sellavia.network.NetworkManagerDefaultImpl;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MobileVerificationCodePresenter {
    int errorCode;
    static final String TAG = MobileVerificationCodePresenter.class.getSimpleName();

    public void setMobileVerificationInterface(MobileVerificationInterface mobileVerificationInterface) {
        this.mobileVerificationInterface = mobileVerificationInterface;
    }

    public interface MobileVerificationInterface {
        void onErrorSendingVerificationCode(String description);

        void onVerificationCodeSent();
    }

    /**
     * Optional listener read only by the two-argument overload; if it is left null, that
     * overload's success and its -888/-2 outcomes produce no visible result.
     */
    MobileVerificationInterface mobileVerificationInterface;

    /**
     * Sends the request with the flag fixed to false and reports every result as a toast from the
     * application context, so it needs no listener.
     */
    public void getMobileVerificationCode(final String MobileNumber) {


        final VerificationCodeRequestModel verificationCodeRequestmodel = VerificationCodeRequestModel.getVerficationCode(MobileNumber,false);

        final NetworkManagerDefaultImpl networkManager = new NetworkManagerDefaultImpl();


        // Cold Observable: the network call runs only when subscribed below, once per
        // subscription. It emits the single response and then completes, or passes any thrown
        // Throwable to onError.
        Observable<VerficationCodeResponseObject> observableVerificationCodeResponse =
                Observable.create(new Observable.OnSubscribe<VerficationCodeResponseObject>() {
                    @Override
                    public void call(final Subscriber<? super VerficationCodeResponseObject> emitter) {
                        if (emitter != null) {
                            try {
                                emitter.onNext(networkManager.execute(new VerificationCodeRequestInfo(verificationCodeRequestmodel)));
                                emitter.onCompleted();

                            } catch (Throwable throwable) {
                                emitter.onError(throwable);
                            }
                        }
                    }
                });

        // The network call runs on a new thread, and observeOn moves onNext, onError and
        // onCompleted to the main thread, where a Toast may be shown.
        observableVerificationCodeResponse.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VerficationCodeResponseObject>() {
                    @Override
                    public void onCompleted() {
                        // Releases this subscriber once the single response has been delivered.
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a CustomException carries a backend Status; any other error leaves
                        // status null, and the method ends without showing anything.
                        Status status = e instanceof CustomException ? ((CustomException) e).getStatus() : null;


                        if (status != null) {
                            int errorCode;
                            try {
                                errorCode = Integer.parseInt(status.getCode());
                            } catch (NumberFormatException ex) {
                                // A non-numeric status code is dropped silently, with no toast.
                                return;
                            }
                            // Codes that are not listed fall through the switch with no message;
                            // for example, a status code "500" shows nothing.
                            switch (errorCode) {

                                // These ones will has the same message
                                case 300:
                                case -400:
                                case 1900:
                                case 1901:
                                case -1:
                                    Toast.makeText(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                                    break;

                                // These ones will have the same message from the response
                                case -888:
                                case -2:
                                    // For -888 and -2 the backend's own description is shown
                                    // instead of a fixed string.
                                    Toast.makeText(MyApplication.getAppContext(), status.getDescription(), Toast.LENGTH_SHORT).show();

                                    break;


                            }


                        }


                    }

                    @Override
                    public void onNext(VerficationCodeResponseObject verficationCodeResponseObject) {

                        // The response content is not read; any emitted response counts as
                        // success.
                        Toast.makeText(MyApplication.getAppContext(), MyApplication.getAppContext().getResources().getString(R.string.verification_code_sent), Toast.LENGTH_SHORT).show();


                    }
                });

    }


    /* ------ Same request, but the flag is passed to the request model and results go to the interface ------- */
    public void getMobileVerificationCode(final String MobileNumber, boolean freeverfication) {


        // freeverfication goes unchanged into the request model, where the one-argument overload
        // always passes false.
        final VerificationCodeRequestModel verificationCodeRequestmodel = VerificationCodeRequestModel.getVerficationCode(MobileNumber,freeverfication);

        final NetworkManagerDefaultImpl networkManager = new NetworkManagerDefaultImpl();


        Observable<VerficationCodeResponseObject> observableVerificationCodeResponse =
                Observable.create(new Observable.OnSubscribe<VerficationCodeResponseObject>() {
                    @Override
                    public void call(final Subscriber<? super VerficationCodeResponseObject> emitter) {
                        if (emitter != null) {
                            try {
                                emitter.onNext(networkManager.execute(new VerificationCodeRequestInfo(verificationCodeRequestmodel)));
                                emitter.onCompleted();

                            } catch (Throwable throwable) {
                                emitter.onError(throwable);
                            }
                        }
                    }
                });

        observableVerificationCodeResponse.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VerficationCodeResponseObject>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {


                            // If e is not a CustomException, this cast throws ClassCastException,
                            // which the outer catch turns into a log entry and the
                            // error_subscription toast. A non-numeric code from parseInt takes the
                            // same path.
                            CustomException customException = (CustomException) e;
                            Status status = customException.getStatus();


                            if (status != null) {
                                int errorCode = Integer.parseInt(status.getCode());
                                switch (errorCode) {

                                    // These ones will has the same message
                                    case 300:
                                    case -400:
                                    case 1900:
                                    case 1901:
                                    case -1:
                                        Toast.makeText(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
                                        break;

                                    // These ones will have the same message from the response
                                    case -888:
                                    case -2:
                                        // Unlike the one-argument overload, -888 and -2 go to the
                                        // listener with the backend description instead of to a
                                        // toast.
                                        if (mobileVerificationInterface != null)
                                            mobileVerificationInterface.onErrorSendingVerificationCode(status.getDescription());

                                        break;


                                }


                            }


                        } catch (Throwable throwable) {

                            // Logs the Status when e is a CustomException, and the exception
                            // itself otherwise.
                            Log.e(TAG, "Error " + (e instanceof CustomException ? ((CustomException) e).getStatus() : e));
                            Toast.makeText(MyApplication.getAppContext(), MyApplication.getAppContext().getString(R.string.error_subscription), Toast.LENGTH_SHORT).show();
                        }


                    }

                    @Override
                    public void onNext(VerficationCodeResponseObject verficationCodeResponseObject) {
                        // Success is reported only through the listener; no toast is shown here.
                        if (mobileVerificationInterface != null)
                            mobileVerificationInterface.onVerificationCodeSent();


                    }
                });

    }

}
