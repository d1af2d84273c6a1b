/*
 * Posts a USSDRequestModel as JSON to "/GetLinkUSSDToCustomer" and decodes the reply into a
 * USSDResponseModel. The whole request is fixed by the time the constructor returns.
 */
package com.sellavia.network.requests.borrowedbundles;

import com.google.gson.Gson;
import com.sellavia.backendservices.model.request.USSDRequestModel;
import com.sellavia.backendservices.model.response.USSDResponseModel;
import com.sellavia.network.BaseRequest;

import java.lang.reflect.Type;

public class GetLinkUSSDToCustomerRequestInfo extends BaseRequest<USSDResponseModel> {

    private static final String LINK_USSD_TO_CUSTOMER = "/GetLinkUSSDToCustomer";

    public GetLinkUSSDToCustomerRequestInfo(USSDRequestModel ussdRequestModel) {
        super(LINK_USSD_TO_CUSTOMER, HttpMethod.POST);
        Gson gson = new Gson();
        // Only the fields declared on USSDRequestModel are written into the body.
        setJsonBody(gson.toJson(ussdRequestModel, USSDRequestModel.class));
    }

    @Override
    public USSDResponseModel decodeResponse(String json) {
        Gson gson = new Gson();
        // Returns null for an empty reply and throws on malformed text.
        return gson.fromJson(json, USSDResponseModel.class);
    }

    @Override
    public Type getDecodingClassType() {
        // Must match decodeResponse.
        return USSDResponseModel.class;
    }

}
