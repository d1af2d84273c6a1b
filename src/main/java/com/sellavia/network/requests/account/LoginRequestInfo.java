/*
 * Builds the login call as a POST to the "/Login" path: the constructor turns the
 * LoginRequestModel into the JSON body, and decodeResponse and getDecodingClassType let the shared
 * request code turn the reply into a LoginResponseObject.
 */
package com.sellavia.network.requests.account;

import com.google.gson.Gson;
import com.sellavia.backendservices.model.request.LoginRequestModel;
import com.sellavia.backendservices.model.response.LoginResponseObject;
import com.sellavia.network.BaseRequest;

import java.lang.reflect.Type;

public class LoginRequestInfo extends BaseRequest<LoginResponseObject> {

    private static final String LOGIN_AND_GET_WHATS_NEW_URL = "/Login";

    public LoginRequestInfo(LoginRequestModel loginRequestModel) {
        super(LOGIN_AND_GET_WHATS_NEW_URL, HttpMethod.POST);
        Gson gson = new Gson();
        setJsonBody(gson.toJson(loginRequestModel, LoginRequestModel.class));
    }

    @Override
    public LoginResponseObject decodeResponse(String json) {
        Gson gson = new Gson();
        // Gson returns null for an empty reply and throws JsonSyntaxException when the text is not
        // valid JSON.
        return gson.fromJson(json, LoginResponseObject.class);
    }

    @Override
    public Type getDecodingClassType() {
        return LoginResponseObject.class;
    }

}
