/*
 * Posts an ActivateCustomerBundleWithAutoRenewRequestModel as JSON to "/ActivateCustomerBundle"
 * and parses the reply into the matching response model. ActivateCustomerBundle and
 * ActivateCustomerBundleOnce build the same path, request type and reply type, so choosing this
 * class changes nothing on the wire by itself; any change comes from the model's fields.
 */
package com.sellavia.network.requests.borrowedbundles;

import com.google.gson.Gson;
import com.sellavia.backendservices.model.request.ActivateCustomerBundleWithAutoRenewRequestModel;
import com.sellavia.backendservices.model.response.ActivateCustomerBundleWithAutoRenewResponseModel;
import com.sellavia.network.BaseRequest;

import java.lang.reflect.Type;

public class ActivateCustomerBundleWithAutoRenewRequestInfo extends BaseRequest<ActivateCustomerBundleWithAutoRenewResponseModel>{

    private static final String ACTIVATE_BUNDLE_URL = "/ActivateCustomerBundle";

    public ActivateCustomerBundleWithAutoRenewRequestInfo(ActivateCustomerBundleWithAutoRenewRequestModel activateCustomerBundleWithAutoRenewRequestInfo) {
        super(ACTIVATE_BUNDLE_URL, HttpMethod.POST);
        Gson gson = new Gson();
        // The body is fixed when this runs, so later edits to the model are not sent.
        setJsonBody(gson.toJson(activateCustomerBundleWithAutoRenewRequestInfo, ActivateCustomerBundleWithAutoRenewRequestModel.class));
    }

    @Override
    public ActivateCustomerBundleWithAutoRenewResponseModel decodeResponse(String json) {
        Gson gson = new Gson();
        // Returns null for an empty reply and throws on malformed JSON.
        return gson.fromJson(json, ActivateCustomerBundleWithAutoRenewResponseModel.class);
    }

    @Override
    public Type getDecodingClassType() {
        // Kept equal to the class in decodeResponse.
        return ActivateCustomerBundleWithAutoRenewResponseModel.class;
    }
}
