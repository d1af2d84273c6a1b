/*
 * Sends the sign-up screen's credentials as a login request in the background and routes the
 * result to an attached SignUpActivity. The request is built as a LoginRequestModel and executed
 * through LoginRequestInfo with a new NetworkManagerDefaultImpl on a new thread, with callbacks on
 * the Android main thread. Error handling matches LoginPresenter code for code, but success only
 * calls onLoginSuccess and does not link the user for notifications. onAttachView must set the
 * activity first; otherwise the callbacks find it null and do nothing.
 */
package com.sellavia.presentation.account.presenter;

import com.sellavia.activities.SignUpActivity;
import com.sellavia.R;
import com.sellavia.backendservices.model.request.LoginRequestModel;
import com.sellavia.backendservices.model.response.LoginResponseObject;
import com.sellavia.backendservices.model.response.Status;
import com.sellavia.network.CustomException;
import com.sellavia.network.NetworkManagerDefaultImpl;
import com.sellavia.network.requests.account.LoginRequestInfo;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignUpPresenter {

    /**
     * Null until onAttachView; each branch below checks it before touching the screen.
     */
    SignUpActivity signUpActivity;

    /**
     * The three arguments are kept by the callbacks and passed back unchanged to the remove-device
     * dialog and onLoginSuccess.
     */
    public void loginRequest(final String userNameOrEmail, final String passwordOrToken, final String loginType) {
        // Sign-up reuses the login request model, so the server sees an ordinary login with these
        // credentials and loginType.
        final LoginRequestModel loginRequestModel = LoginRequestModel.getLoginRequestModel(userNameOrEmail, passwordOrToken, loginType);
        final NetworkManagerDefaultImpl networkManagerDefault = new NetworkManagerDefaultImpl();

        Observable.create(new Observable.OnSubscribe<LoginResponseObject>() {
            @Override
            public void call(Subscriber<? super LoginResponseObject> subscriber) {
                try {
                    // Blocking call on the worker thread; success emits once and completes, and
                    // any throwable becomes onError.
                    LoginResponseObject loginResponseObject = networkManagerDefault.execute(new LoginRequestInfo(loginRequestModel));
                    subscriber.onNext(loginResponseObject);
                    subscriber.onCompleted();
                } catch (Throwable t) {
                    subscriber.onError(t);
                }
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginResponseObject>() {
                    @Override
                    public void onCompleted() {
                        // Drops the subscription after the single result.
                        this.unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors other than CustomException show the error-occurred message and call
                        // logOutFromFacebook.
                        if (e instanceof CustomException) {
                            Status status = ((CustomException) e).getStatus();
                            // The code string must parse as an int; for example "-400" becomes
                            // -400 and selects the remove-device branch.
                            int status_code = Integer.parseInt(status.getCode());
                            if (status_code == 300 || status_code == -400) {
                                if (null != signUpActivity) {
                                    signUpActivity.onShowRemoveDeviceDialog(passwordOrToken, userNameOrEmail, loginType);
                                }
                            } else if(status_code == 1900 || status_code == 1901){
                                if(null != signUpActivity){
                                    // Passes the raw code string, "1900" or "1901", not the parsed
                                    // value.
                                    signUpActivity.showForceUpdatingDialog(status.getCode());
                                }
                            } else {
                                // Any other code shows the server description and logs out of
                                // Facebook.
                                if (null != signUpActivity) {
                                    signUpActivity.hideButtons(status.getDescription());
                                    signUpActivity.logOutFromFacebook();
                                }
                            }
                        } else if (null != signUpActivity) {
                            // Uses the activity's own error_occurred resource because these errors
                            // carry no server status.
                            signUpActivity.hideButtons(signUpActivity.getString(R.string.error_occurred));
                            signUpActivity.logOutFromFacebook();
                        }
                    }

                    @Override
                    public void onNext(LoginResponseObject loginResponseObject) {
                        // The response body is not read; getting here without an exception is the
                        // success signal.
                        if (null != signUpActivity) {
                            signUpActivity.onLoginSuccess(passwordOrToken, userNameOrEmail, loginType);
                        }
                    }
                });
    }

    /**
     * Replaces any earlier activity; results already in flight go to whichever activity is set
     * when they arrive.
     */
    public void onAttachView(SignUpActivity signUpActivity) {
        this.signUpActivity = signUpActivity;
    }
}
