/*
 * Switches auto-renew on or off by posting an EnableDisableAutoRenewRequestModel as JSON to
 * "/EnableDisableAutoRenew". The reply is parsed into an EnableDisableAutoRenewResponse, and the
 * model's contents decide which way the switch goes.
 */
package com.sellavia.network.requests.borrowedbundles;

import com.google.gson.Gson;
import com.sellavia.backendservices.model.request.EnableDisableAutoRenewRequestModel;
import com.sellavia.backendservices.model.response.EnableDisableAutoRenewResponse;
import com.sellavia.network.BaseRequest;

import java.lang.reflect.Type;

public class EnableDisableAutoRenewRequest extends BaseRequest<EnableDisableAutoRenewResponse> {

    private static final String GET_AUTO_RENEWALS_URL = "/EnableDisableAutoRenew";

    public EnableDisableAutoRenewRequest(EnableDisableAutoRenewRequestModel enableDisableAutoRenewRequestModel) {
        super(GET_AUTO_RENEWALS_URL, HttpMethod.POST);
        Gson gson = new Gson();
        // The body is captured as a string here, so later changes to the model are not sent.
        setJsonBody(gson.toJson(enableDisableAutoRenewRequestModel, EnableDisableAutoRenewRequestModel.class));
    }

    @Override
    public EnableDisableAutoRenewResponse decodeResponse(String json) {
        Gson gson = new Gson();
        // An empty reply yields null, and malformed JSON throws.
        return gson.fromJson(json, EnableDisableAutoRenewResponse.class);
    }

    @Override
    public Type getDecodingClassType() {
        // Same class as decodeResponse.
        return EnableDisableAutoRenewResponse.class;
    }

}
