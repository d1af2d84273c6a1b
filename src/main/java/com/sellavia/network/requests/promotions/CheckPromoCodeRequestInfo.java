/*
 * Checks a promo code with the server through a POST to "/CheckPromoCode" whose JSON body is the
 * CheckPromoCodeRequestModel, answered by a CheckPromoCodeResponseModel.
 * CheckPromoCodeWithProductRequestInfo uses the same request and response models and differs only
 * in its path.
 */
package com.sellavia.network.requests.promotions;

import com.google.gson.Gson;
import com.sellavia.backendservices.model.request.CheckPromoCodeRequestModel;
import com.sellavia.backendservices.model.response.CheckPromoCodeResponseModel;
import com.sellavia.network.BaseRequest;

import java.lang.reflect.Type;

public class CheckPromoCodeRequestInfo extends BaseRequest<CheckPromoCodeResponseModel> {
    private static final String CHECK_PROMO_CODE = "/CheckPromoCode";

    public CheckPromoCodeRequestInfo(CheckPromoCodeRequestModel params) {
        super(CHECK_PROMO_CODE, HttpMethod.POST);

        Gson gson = new Gson();
        String json = gson.toJson(params, CheckPromoCodeRequestModel.class);
        setJsonBody(json);
    }

    @Override
    public CheckPromoCodeResponseModel decodeResponse(String responseBody) {
        Gson gson = new Gson();
        // A null or empty body comes back as null from Gson, while invalid JSON raises
        // JsonSyntaxException.
        CheckPromoCodeResponseModel response = gson.fromJson(responseBody, CheckPromoCodeResponseModel.class);
        return response;
    }

    @Override
    public Type getDecodingClassType() {
        return CheckPromoCodeResponseModel.class;
    }
}
