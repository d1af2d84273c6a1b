/*
 * Sends an unlink request: the LinkAccount argument is serialized to JSON and POSTed to
 * "/unLinkAccounts", and the reply is parsed into AccountLinkResponse. Only the path marks this as
 * an unlink, and the body is whatever the LinkAccount holds.
 */
package com.sellavia.network.requests.settings;

import com.google.gson.Gson;
import com.sellavia.backendservices.model.request.LinkAccount;
import com.sellavia.backendservices.model.response.AccountLinkResponse;
import com.sellavia.network.BaseRequest;

import java.lang.reflect.Type;

public class UnlinkFacebookRequestInfo extends BaseRequest<AccountLinkResponse> {

    private static final String UNLINK_FACEBOOK_URL = "/unLinkAccounts";

    public UnlinkFacebookRequestInfo(LinkAccount params) {
        super(UNLINK_FACEBOOK_URL, HttpMethod.POST);

        Gson gson = new Gson();
        String json = gson.toJson(params, LinkAccount.class);
        setJsonBody(json);
    }

    @Override
    public AccountLinkResponse decodeResponse(String responseBody) {
        Gson gson = new Gson();
        AccountLinkResponse response = gson.fromJson(responseBody, AccountLinkResponse.class);
        return response;
    }

    @Override
    public Type getDecodingClassType() {
        // Kept equal to the class that decodeResponse parses into, so the reported type matches
        // the decoded object.
        return AccountLinkResponse.class;
    }
}
