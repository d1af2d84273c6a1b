/*
 * Fetches the customer's auto-renew subscriptions by posting an AutoRenewalProductsRequestModel as
 * JSON to "/GetAutoRenewSubscription". The reply is then decoded into an
 * AutoRenewalProductsResponseModel.
 */
package com.sellavia.network.requests.borrowedbundles;

import com.google.gson.Gson;
import com.sellavia.backendservices.model.request.AutoRenewalProductsRequestModel;
import com.sellavia.backendservices.model.response.AutoRenewalProductsResponseModel;
import com.sellavia.network.BaseRequest;

import java.lang.reflect.Type;

public class AutoRenewalProductsRequest extends BaseRequest<AutoRenewalProductsResponseModel> {

    private static final String GET_AUTO_RENEWALS_URL = "/GetAutoRenewSubscription";

    public AutoRenewalProductsRequest(AutoRenewalProductsRequestModel autoRenewalProductsRequestModel) {
        super(GET_AUTO_RENEWALS_URL, HttpMethod.POST);
        Gson gson = new Gson();
        // The model is serialized now, so edits made after construction are not sent.
        setJsonBody(gson.toJson(autoRenewalProductsRequestModel, AutoRenewalProductsRequestModel.class));
    }

    @Override
    public AutoRenewalProductsResponseModel decodeResponse(String json) {
        Gson gson = new Gson();
        // An empty reply gives null, and malformed JSON throws JsonSyntaxException.
        return gson.fromJson(json, AutoRenewalProductsResponseModel.class);
    }

    @Override
    public Type getDecodingClassType() {
        // Must name the same class as decodeResponse.
        return AutoRenewalProductsResponseModel.class;
    }

}
