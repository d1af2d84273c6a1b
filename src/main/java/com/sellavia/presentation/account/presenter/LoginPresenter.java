/*
 * Runs a login request off the main thread and routes the outcome to an attached LoginActivity.
 * onAttachView must be called first to set the activity; every callback checks it for null, so
 * results that arrive with no activity attached are dropped. loginRequest builds a
 * LoginRequestModel and executes it with a new NetworkManagerDefaultImpl inside an RxJava
 * Observable on a new thread, handling the callbacks on the Android main thread. Success links the
 * user for notifications and reports the login. Errors are sorted by status code into a
 * remove-device dialog, a force-update dialog, or a failure message with Facebook logout.
 */
package com.sellavia.presentation.account.presenter;

import com.sellavia.R;
import com.sellavia.backendservices.model.request.LoginRequestModel;
import com.sellavia.backendservices.model.response.LoginResponseObject;
import com.sellavia.backendservices.model.response.Status;
import com.sellavia.network.CustomException;
import com.sellavia.network.NetworkManagerDefaultImpl;
import com.sellavia.network.requests.account.LoginRequestInfo;
import com.sellavia.presentation.account.view.LoginActivity;
import com.sellavia.urbanairship.NotificationBusiness;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter {
    /**
     * Package-private and null until onAttachView; nothing in this class clears it, so the last
     * attached activity keeps receiving callbacks.
     */
    LoginActivity loginActivity;

    /**
     * The credentials and loginType are captured by the callbacks, so the dialogs and
     * onLoginSuccess get the same values that were sent.
     */
    public void loginRequest(final String userNameOrEmail, final String passwordOrToken, final String loginType) {
        final LoginRequestModel loginRequestModel = LoginRequestModel.getLoginRequestModel(userNameOrEmail, passwordOrToken, loginType);
        final NetworkManagerDefaultImpl networkManagerDefault = new NetworkManagerDefaultImpl();

        Observable.create(new Observable.OnSubscribe<LoginResponseObject>() {
            @Override
            public void call(Subscriber<? super LoginResponseObject> subscriber) {
                try {
                    // execute blocks on the worker thread; a successful result is emitted once and
                    // then completes, and any throwable goes to onError.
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
                        this.unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a CustomException carries a status. Any other error shows the
                        // error-occurred message and calls logOutFromFacebook.
                        if (e instanceof CustomException) {
                            Status status = ((CustomException) e).getStatus();
                            // The status code arrives as a string and is parsed to an int for the
                            // comparisons below, so it must be a decimal integer such as "-400".
                            int status_code = Integer.parseInt(status.getCode());
                            // Example: code "300" or "-400" opens the remove-device dialog with
                            // the credentials of this attempt.
                            if (status_code == 300 || status_code == -400) {
                                if (null != loginActivity)
                                    loginActivity.onShowRemoveDeviceDialog(passwordOrToken, userNameOrEmail, loginType);
                            }else if(status_code == 1900 || status_code == 1901){
                                if(null != loginActivity){
                                    // The raw code string, e.g. "1900" or "1901", is passed on
                                    // rather than the parsed int.
                                    loginActivity.showForceUpdatingDialog(status.getCode());
                                }
                            }
                            else {
                                // Any other code, e.g. "5", shows the server description and logs
                                // out of Facebook.
                                if (null != loginActivity) {
                                    loginActivity.hideButtons(status.getDescription());
                                    loginActivity.logOutFromFacebook();
                                }
                            }
                        } else if (null != loginActivity) {
                            // The message comes from the activity's string resources, since these
                            // errors carry no server status.
                            loginActivity.hideButtons(loginActivity.getString(R.string.error_occurred));
                            loginActivity.logOutFromFacebook();
                        }
                    }

                    @Override
                    public void onNext(LoginResponseObject loginResponseObject) {
                        // The response body is not inspected; arriving here without an exception
                        // counts as success.
                        if (null != loginActivity) {
                            NotificationBusiness notificationBusiness = new NotificationBusiness();
                            // The account is linked under the name or email that was typed, not a
                            // value from the response, and only when an activity is attached.
                            notificationBusiness.linkUserAccount(userNameOrEmail);

                            loginActivity.onLoginSuccess(passwordOrToken, userNameOrEmail, loginType);
                        }
                    }
                });
    }

    /**
     * Must be called before the results of loginRequest arrive for any of them to reach the
     * screen.
     */
    public void onAttachView(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }
}
