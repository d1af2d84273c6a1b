/*
 * Builds a POST request to the mobile verification-code endpoint. The constructor turns a request
 * model into JSON with Gson and sets it as the body. The raw response string is read back by Gson
 * into the response type, which getDecodingClassType also reports.
 */
package com.sellavia.backendservices.model.request.VerificationCode;

import com.google.gson.Gson;
import com.sellavia.backendservices.model.response.VerificationCode.VerficationCodeResponseObject;
import com.sellavia.network.BaseRequest;

import java.lang.reflect.Type;

public class VerificationCodeRequestInfo extends BaseRequest<VerficationCodeResponseObject> {


    private static final String SEND_VERFICIATION_CODE = "/MobileVerificationCode";

    public VerificationCodeRequestInfo(VerificationCodeRequestModel type) {
        super(SEND_VERFICIATION_CODE, HttpMethod.POST);
        Gson gson = new Gson();
        // Passing the model class makes Gson serialize by that declared type and not by the
        // argument's runtime class.
        String jsonRequest = gson.toJson(type, VerificationCodeRequestModel.class);
        setJsonBody(jsonRequest);
    }

    @Override
    public VerficationCodeResponseObject decodeResponse(String rawResponse) {
        Gson gson = new Gson();
        return gson.fromJson(rawResponse, VerficationCodeResponseObject.class);
    }

    @Override
    public Type getDecodingClassType() {
        return VerficationCodeResponseObject.class;
    }
}
