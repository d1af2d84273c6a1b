/*
 * Places a buy-now order: the constructor posts the BuyNowRequestModel as JSON to "/BuyNow", and
 * the reply is parsed into a BuyNowResponseModel.
 */
package com.sellavia.network.requests.books;

import com.google.gson.Gson;
import com.sellavia.backendservices.model.request.BuyNowRequestModel;
import com.sellavia.backendservices.model.response.BuyNowResponseModel;
import com.sellavia.network.BaseRequest;

import java.lang.reflect.Type;

public class BuyNowRequestInfo extends BaseRequest<BuyNowResponseModel> {

    private static final String LOGIN_AND_GET_WHATS_NEW_URL = "/BuyNow";

    public BuyNowRequestInfo(BuyNowRequestModel buyNowRequestModel) {
        super(LOGIN_AND_GET_WHATS_NEW_URL, HttpMethod.POST);
        Gson gson = new Gson();
        // The model is serialized at once, so later edits to it are not sent.
        setJsonBody(gson.toJson(buyNowRequestModel, BuyNowRequestModel.class));
    }

    @Override
    public BuyNowResponseModel decodeResponse(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, BuyNowResponseModel.class);
    }

    @Override
    public Type getDecodingClassType() {
        // This has to stay the same as the class in decodeResponse so that both ways of decoding
        // yield the same type.
        return BuyNowResponseModel.class;
    }

}
