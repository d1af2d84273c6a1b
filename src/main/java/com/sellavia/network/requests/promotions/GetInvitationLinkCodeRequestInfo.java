/*
 * Fetches invitation information from "/GetInvitationInfo". The GetInvitationLinkRequestModel is
 * serialized to JSON as the POST body, and the reply is parsed into
 * GetInvitationLinkResponseModel. The constructor builds the body, while decodeResponse and
 * getDecodingClassType handle the reply and must name the same class.
 */
package com.sellavia.network.requests.promotions;

import com.google.gson.Gson;
import com.sellavia.backendservices.model.request.GetInvitationLinkRequestModel;
import com.sellavia.backendservices.model.response.GetInvitationLinkResponseModel;
import com.sellavia.network.BaseRequest;

import java.lang.reflect.Type;

public class GetInvitationLinkCodeRequestInfo extends BaseRequest<GetInvitationLinkResponseModel> {


    private static final String INVITATION_CODE_LINK = "/GetInvitationInfo";

    public GetInvitationLinkCodeRequestInfo(GetInvitationLinkRequestModel params) {
        super(INVITATION_CODE_LINK, HttpMethod.POST);

        Gson gson = new Gson();
        String json = gson.toJson(params, GetInvitationLinkRequestModel.class);
        setJsonBody(json);
    }

    @Override
    public GetInvitationLinkResponseModel decodeResponse(String responseBody) {
        Gson gson = new Gson();
        // Gson gives null for an empty reply body, so callers need to handle a null result.
        GetInvitationLinkResponseModel response = gson.fromJson(responseBody, GetInvitationLinkResponseModel.class);
        return response;
    }

    @Override
    public Type getDecodingClassType() {
        return GetInvitationLinkResponseModel.class;
    }
}
