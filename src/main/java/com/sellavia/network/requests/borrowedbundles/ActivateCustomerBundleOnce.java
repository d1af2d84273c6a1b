/*
 * Posts the activation model as JSON to "/ActivateCustomerBundle" and decodes the reply into
 * ActivateCustomerBundleWithAutoRenewResponseModel. The path, request type and response type are
 * the same as in ActivateCustomerBundle and ActivateCustomerBundleWithAutoRenewRequestInfo, so any
 * difference in the server's handling comes from the values placed in the model.
 */
package com.sellavia.network.requests.borrowedbundles;

import com.google.gson.Gson;
import com.sellavia.backendservices.model.request.ActivateCustomerBundleWithAutoRenewRequestModel;
import com.sellavia.backendservices.model.response.ActivateCustomerBundleWithAutoRenewResponseModel;
import com.sellavia.network.BaseRequest;

import java.lang.reflect.Type;

public class ActivateCustomerBundleOnce extends BaseRequest<ActivateCustomerBundleWithAutoRenewResponseModel>{

    private static final String ACTIVATE_BUNDLE_URL = "/ActivateCustomerBundle";

    public ActivateCustomerBundleOnce(ActivateCustomerBundleWithAutoRenewRequestModel activateCustomerBundleWithAutoRenewRequestInfo) {
        super(ACTIVATE_BUNDLE_URL, HttpMethod.POST);
        Gson gson = new Gson();
        // The parameter is a request model despite its name, and it is serialized against the
        // model's declared class.
        setJsonBody(gson.toJson(activateCustomerBundleWithAutoRenewRequestInfo, ActivateCustomerBundleWithAutoRenewRequestModel.class));
    }

    @Override
    public ActivateCustomerBundleWithAutoRenewResponseModel decodeResponse(String json) {
        Gson gson = new Gson();
        // An empty reply gives null.
        return gson.fromJson(json, ActivateCustomerBundleWithAutoRenewResponseModel.class);
    }

    @Override
    public Type getDecodingClassType() {
        // Must match decodeResponse.
        return ActivateCustomerBundleWithAutoRenewResponseModel.class;
    }
}
