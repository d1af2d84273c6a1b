/*
 * Covers two email actions that share one reply type. One constructor posts to
 * "/UpdatedCustomerEmailAndSendValidation" and the other posts to
 * "/ResendCustomerEmailValidation". The constructor that runs fixes the path for the whole
 * request, and both replies are parsed into an EmailValidationResponseModel.
 */
package com.sellavia.network.requests.account;

import com.google.gson.Gson;
import com.sellavia.backendservices.model.request.ResendEmailValidationRequestModel;
import com.sellavia.backendservices.model.request.UpdatedCustomerEmailRequestModel;
import com.sellavia.backendservices.model.response.EmailValidationResponseModel;
import com.sellavia.network.BaseRequest;

import java.lang.reflect.Type;

public class UpdatedCustomerEmailAndSendValidationRequestInfo extends BaseRequest<EmailValidationResponseModel> {

    private static final String CHANGE_EMAIL_URL = "/UpdatedCustomerEmailAndSendValidation";
    private static final String ACTIVATE_EMAIL_URL = "/ResendCustomerEmailValidation";

    /**
     * Chosen by passing an UpdatedCustomerEmailRequestModel; that model becomes the JSON body sent
     * to the change-email path.
     */
    public UpdatedCustomerEmailAndSendValidationRequestInfo(UpdatedCustomerEmailRequestModel updatedCustomerEmailRequestModel) {
        super(CHANGE_EMAIL_URL, HttpMethod.POST);
        Gson gson = new Gson();
        setJsonBody(gson.toJson(updatedCustomerEmailRequestModel, UpdatedCustomerEmailRequestModel.class));
    }

    /**
     * Chosen by passing a ResendEmailValidationRequestModel. Java picks the overload by argument
     * type, so a bare null argument does not compile because the call is ambiguous.
     */
    public UpdatedCustomerEmailAndSendValidationRequestInfo(ResendEmailValidationRequestModel resendEmailValidationRequestModel) {
        super(ACTIVATE_EMAIL_URL, HttpMethod.POST);
        Gson gson = new Gson();
        setJsonBody(gson.toJson(resendEmailValidationRequestModel,ResendEmailValidationRequestModel.class));
    }

    @Override
    public EmailValidationResponseModel decodeResponse(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, EmailValidationResponseModel.class);
    }

    @Override
    public Type getDecodingClassType() {
        // Both constructors share this decoding type, so it stays the same whichever path was
        // used.
        return EmailValidationResponseModel.class;
    }

}
