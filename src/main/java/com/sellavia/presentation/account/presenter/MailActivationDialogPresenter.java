/*
 * Updates the customer's email address or resends the activation mail, and reports each outcome to
 * a NotificationFragmentCommunicatorInterface given at construction. changeCustomerEmail and
 * activeCustomerEmail follow the same pattern: build a request model through
 * UpdatedCustomerEmailAndSendValidationObject, then execute it with a new
 * NetworkManagerDefaultImpl inside an RxJava Observable on a new thread. The single result is
 * handled on the Android main thread. A response counts as success only when its status code is
 * "0", which triggers onSuccessUpdateActivateCustomerEmail; thrown errors become
 * onErrorUpdateActivateCustomerEmail with either the server description or a fixed message. The
 * two methods share only the communicator, so calls can overlap and their callbacks arrive in the
 * order the responses do.
 */
package com.sellavia.presentation.account.presenter;

import com.sellavia.backendservices.model.request.ResendEmailValidationRequestModel;
import com.sellavia.backendservices.model.request.UpdatedCustomerEmailRequestModel;
import com.sellavia.backendservices.model.response.EmailValidationResponseModel;
import com.sellavia.backendservices.model.response.Status;
import com.sellavia.backendservices.requestobjects.UpdatedCustomerEmailAndSendValidationObject;
import com.sellavia.communicatorInterface.NotificationFragmentCommunicatorInterface;
import com.sellavia.network.CustomException;
import com.sellavia.network.NetworkManagerDefaultImpl;
import com.sellavia.network.requests.account.UpdatedCustomerEmailAndSendValidationRequestInfo;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MailActivationDialogPresenter {

    /**
     * Set once by the constructor and never reassigned in this class.
     */
    NotificationFragmentCommunicatorInterface communicatorInterface;

    public MailActivationDialogPresenter(NotificationFragmentCommunicatorInterface communicatorInterface){
        this.communicatorInterface = communicatorInterface;
    }

    /**
     * newEmail is both sent in the request model and handed back unchanged to the success
     * callback, so the view learns which address was accepted.
     */
    public void changeCustomerEmail(final String newEmail) {

        // The model is created on the calling thread before any network work starts.
        final UpdatedCustomerEmailRequestModel updatedCustomerEmailRequestModel = UpdatedCustomerEmailAndSendValidationObject.newEmailRequestModel(newEmail);

        final NetworkManagerDefaultImpl networkManagerDefault = new NetworkManagerDefaultImpl();

        Observable.create(new Observable.OnSubscribe<EmailValidationResponseModel>() {
            @Override
            public void call(Subscriber<? super EmailValidationResponseModel> subscriber) {
                try {
                    // Blocks on the worker thread; on success there is one value and then
                    // completion, otherwise onError gets the thrown error.
                    EmailValidationResponseModel emailValidationResponseModel = networkManagerDefault.execute(new UpdatedCustomerEmailAndSendValidationRequestInfo(updatedCustomerEmailRequestModel));
                    subscriber.onNext(emailValidationResponseModel);
                    subscriber.onCompleted();
                } catch (Throwable t) {
                    subscriber.onError(t);
                }
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EmailValidationResponseModel>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors other than CustomException are reported with the fixed text "Error occurred".
                        if (e instanceof CustomException) {
                            Status status = ((CustomException) e).getStatus();
                            // Parsed from the status code string, so "-900" becomes -900 for the
                            // comparison below.
                            int status_code = Integer.parseInt(status.getCode());

                            // For -2 and -900 the server's own text is shown; e.g. status "-2"
                            // passes its description straight to the view.
                            if ((status_code == -2 || status_code == -900) && null != communicatorInterface) {
                                communicatorInterface.onErrorUpdateActivateCustomerEmail(status.getDescription());
                            } else {
                                // Any code other than -2 and -900 lands here and gets the fixed
                                // text instead of the server description.
                                communicatorInterface.onErrorUpdateActivateCustomerEmail("Error occurred");
                            }
                        } else if (null != communicatorInterface) {
                            communicatorInterface.onErrorUpdateActivateCustomerEmail("Error occurred");
                        }
                    }

                    @Override
                    public void onNext(EmailValidationResponseModel emailValidationResponseModel) {
                        // A normal response is still checked: only status code "0" reports
                        // success, and any other code returned without an exception produces no
                        // callback at all.
                        if (null != communicatorInterface && emailValidationResponseModel.getStatus().getCode().equals("0"))
                            communicatorInterface.onSuccessUpdateActivateCustomerEmail(newEmail, emailValidationResponseModel.getStatus().getDescription());
                    }

                    // Completion needs no handling; the view hears about results only through
                    // onNext and onError.
                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Takes no input: activateMailRequestModel alone builds the resend model, and the result flows
     * through the same callbacks as an email change.
     */
    public void activeCustomerEmail() {
        final ResendEmailValidationRequestModel resendEmailValidationRequestModel = UpdatedCustomerEmailAndSendValidationObject.activateMailRequestModel();

        final NetworkManagerDefaultImpl networkManagerDefault = new NetworkManagerDefaultImpl();

        Observable.create(new Observable.OnSubscribe<EmailValidationResponseModel>() {
            @Override
            public void call(Subscriber<? super EmailValidationResponseModel> subscriber) {
                try {
                    // The same request class as in changeCustomerEmail carries the resend model,
                    // so both operations share one response type.
                    EmailValidationResponseModel emailValidationResponseModel = networkManagerDefault.execute(new UpdatedCustomerEmailAndSendValidationRequestInfo(resendEmailValidationRequestModel));
                    subscriber.onNext(emailValidationResponseModel);
                    subscriber.onCompleted();
                } catch (Throwable t) {
                    subscriber.onError(t);
                }
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EmailValidationResponseModel>() {
                    @Override
                    public void onError(Throwable e) {
                        // As in changeCustomerEmail, every error is reported. For a CustomException,
                        // -2 and -900 keep the server text and all other codes get "Error
                        // occurred".
                        if(e instanceof CustomException){
                            Status status = ((CustomException) e).getStatus();
                            int status_code = Integer.parseInt(status.getCode());

                            if ((status_code == -2 || status_code == -900) && null != communicatorInterface) {
                                communicatorInterface.onErrorUpdateActivateCustomerEmail(status.getDescription());
                            }else{
                                communicatorInterface.onErrorUpdateActivateCustomerEmail("Error occurred");

                                }
                        } else if (null != communicatorInterface) {
                            communicatorInterface.onErrorUpdateActivateCustomerEmail("Error occurred");
                        }
                    }

                    @Override
                    public void onNext(EmailValidationResponseModel emailValidationResponseModel) {
                        // The email argument is empty because no new address was sent; only the
                        // server description reaches the view.
                        if (null != communicatorInterface && emailValidationResponseModel.getStatus().getCode().equals("0"))
                            communicatorInterface.onSuccessUpdateActivateCustomerEmail("", emailValidationResponseModel.getStatus().getDescription());
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
