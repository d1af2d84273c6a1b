/*
 * Works like the plain promo-code check but targets "/CheckPromoCodeWithProd": the
 * CheckPromoCodeRequestModel is sent as JSON in a POST and the reply is decoded into
 * CheckPromoCodeResponseModel. Which check runs depends only on which of the two classes the
 * caller builds.
 */
package com.sellavia.network.requests.promotions;

import com.google.gson.Gson;
import com.sellavia.backendservices.model.request.CheckPromoCodeRequestModel;
import com.sellavia.backendservices.model.response.CheckPromoCodeResponseModel;
import com.sellavia.network.BaseRequest;

import java.lang.reflect.Type;

public class CheckPromoCodeWithProductRequestInfo extends BaseRequest<CheckPromoCodeResponseModel> {


    private static final String CHECK_PROMO_CODE = "/CheckPromoCodeWithProd";

    /**
     * Takes the same model type as CheckPromoCodeRequestInfo, so nothing in the argument selects
     * this endpoint.
     */
    public CheckPromoCodeWithProductRequestInfo(CheckPromoCodeRequestModel params) {
        super(CHECK_PROMO_CODE, HttpMethod.POST);

        Gson gson = new Gson();
        String json = gson.toJson(params, CheckPromoCodeRequestModel.class);
        setJsonBody(json);
    }

    @Override
    public CheckPromoCodeResponseModel decodeResponse(String responseBody) {
        Gson gson = new Gson();
        CheckPromoCodeResponseModel response = gson.fromJson(responseBody, CheckPromoCodeResponseModel.class);
        return response;
    }

    @Override
    public Type getDecodingClassType() {
        return CheckPromoCodeResponseModel.class;
    }
}
