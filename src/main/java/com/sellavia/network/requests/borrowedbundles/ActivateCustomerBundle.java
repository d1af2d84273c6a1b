/*
 * Activates a customer's bundle by posting an ActivateCustomerBundleWithAutoRenewRequestModel as
 * JSON to "/ActivateCustomerBundle" and parsing the reply into the matching response model.
 * ActivateCustomerBundleOnce and ActivateCustomerBundleWithAutoRenewRequestInfo use the same path,
 * request type and response type, so what the server does depends only on the model's field
 * values.
 */
package com.sellavia.network.requests.borrowedbundles;

import com.google.gson.Gson;
import com.sellavia.backendservices.model.request.ActivateCustomerBundleWithAutoRenewRequestModel;
import com.sellavia.backendservices.model.response.ActivateCustomerBundleWithAutoRenewResponseModel;
import com.sellavia.network.BaseRequest;

import java.lang.reflect.Type;

public class ActivateCustomerBundle extends BaseRequest<ActivateCustomerBundleWithAutoRenewResponseModel> {

    private static final String ACTIVATE_BUNDLE_URL = "/ActivateCustomerBundle";

    public ActivateCustomerBundle(ActivateCustomerBundleWithAutoRenewRequestModel activateCustomerBundleWithAutoRenewRequestModel) {
        super(ACTIVATE_BUNDLE_URL, HttpMethod.POST);
        Gson gson = new Gson();
        // Only the fields that the declared model class declares are written into the body.
        setJsonBody(gson.toJson(activateCustomerBundleWithAutoRenewRequestModel, ActivateCustomerBundleWithAutoRenewRequestModel.class));
    }

    @Override
    public ActivateCustomerBundleWithAutoRenewResponseModel decodeResponse(String json) {
        Gson gson = new Gson();
        // Returns null for an empty reply and throws JsonSyntaxException on malformed text.
        return gson.fromJson(json, ActivateCustomerBundleWithAutoRenewResponseModel.class);
    }

    @Override
    public Type getDecodingClassType() {
        // Same class as decodeResponse.
        return ActivateCustomerBundleWithAutoRenewResponseModel.class;
    }

}
