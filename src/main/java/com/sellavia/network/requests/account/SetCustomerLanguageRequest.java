/*
 * Sends the customer's language choice as a POST to "/SetCustomerLanguage". The constructor
 * serializes the request model to JSON, and the reply is parsed back into a
 * SetCustomerLanguageResponseModel.
 */
package com.sellavia.network.requests.account;

import com.google.gson.Gson;
import com.sellavia.backendservices.model.request.SetCustomerLanguageRequestModel;
import com.sellavia.backendservices.model.response.SetCustomerLanguageResponseModel;
import com.sellavia.network.BaseRequest;

import java.lang.reflect.Type;

public class SetCustomerLanguageRequest extends BaseRequest<SetCustomerLanguageResponseModel> {

    private static final String LOGIN_AND_GET_WHATS_NEW_URL = "/SetCustomerLanguage";

    public SetCustomerLanguageRequest(SetCustomerLanguageRequestModel setCustomerLanguageRequestModel) {
        super(LOGIN_AND_GET_WHATS_NEW_URL, HttpMethod.POST);
        Gson gson = new Gson();
        // Because the declared class is passed, Gson writes only the fields that class declares,
        // and a null model becomes the JSON text null.
        setJsonBody(gson.toJson(setCustomerLanguageRequestModel, SetCustomerLanguageRequestModel.class));
    }

    @Override
    public SetCustomerLanguageResponseModel decodeResponse(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, SetCustomerLanguageResponseModel.class);
    }

    @Override
    public Type getDecodingClassType() {
        // This must name the same class that decodeResponse parses into, so that both ways of
        // decoding agree.
        return SetCustomerLanguageResponseModel.class;
    }

}
