/*
 * Posts a SetInventorNotificationMobileRequestModel as JSON to "/SetInviterNotificationMobile" and
 * decodes the reply into SetInventorNotificationMobileResponseModel. Path, method and body are all
 * fixed in the constructor, and decodeResponse turns a response string into the model.
 */
package com.sellavia.network.requests.promotions;

import com.google.gson.Gson;
import com.sellavia.backendservices.model.request.SetInventorNotificationMobileRequestModel;
import com.sellavia.backendservices.model.response.SetInventorNotificationMobileResponseModel;
import com.sellavia.network.BaseRequest;

import java.lang.reflect.Type;

public class SetInventorNotificationMobileRequestInfo extends BaseRequest<SetInventorNotificationMobileResponseModel> {

    private static final String CHECK_PROMO_CODE = "/SetInviterNotificationMobile";

    public SetInventorNotificationMobileRequestInfo(SetInventorNotificationMobileRequestModel params) {
        super(CHECK_PROMO_CODE, HttpMethod.POST);

        Gson gson = new Gson();
        String json = gson.toJson(params, SetInventorNotificationMobileRequestModel.class);
        setJsonBody(json);
    }

    @Override
    public SetInventorNotificationMobileResponseModel decodeResponse(String responseBody) {
        Gson gson = new Gson();
        // Gson's default reflective parsing ignores fields in the body that the response model
        // lacks, and model fields missing from the body keep their Java defaults.
        SetInventorNotificationMobileResponseModel response = gson.fromJson(responseBody, SetInventorNotificationMobileResponseModel.class);
        return response;
    }

    @Override
    public Type getDecodingClassType() {
        return SetInventorNotificationMobileResponseModel.class;
    }
}
