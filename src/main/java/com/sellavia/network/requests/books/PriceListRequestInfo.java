/*
 * Requests product prices: the ProductPriceListRequestModel is posted as JSON to
 * "/GetProductPriceList", and the reply becomes a ProductPriceListResponseModel. Serializing
 * happens in the constructor, so an instance is ready to send as soon as it exists.
 */
package com.sellavia.network.requests.books;

import com.google.gson.Gson;
import com.sellavia.backendservices.model.request.ProductPriceListRequestModel;
import com.sellavia.backendservices.model.response.ProductPriceListResponseModel;
import com.sellavia.network.BaseRequest;

import java.lang.reflect.Type;

public class PriceListRequestInfo extends BaseRequest<ProductPriceListResponseModel> {

    private static final String LOGIN_AND_GET_WHATS_NEW_URL = "/GetProductPriceList";

    public PriceListRequestInfo(ProductPriceListRequestModel productPriceListRequestModel) {
        super(LOGIN_AND_GET_WHATS_NEW_URL, HttpMethod.POST);
        Gson gson = new Gson();
        // Passing the declared class makes Gson write that class's fields even when a subclass
        // instance is given.
        setJsonBody(gson.toJson(productPriceListRequestModel, ProductPriceListRequestModel.class));
    }

    @Override
    public ProductPriceListResponseModel decodeResponse(String json) {
        Gson gson = new Gson();
        // Returns null on an empty reply and throws on malformed JSON.
        return gson.fromJson(json, ProductPriceListResponseModel.class);
    }

    @Override
    public Type getDecodingClassType() {
        // Must match the decodeResponse class.
        return ProductPriceListResponseModel.class;
    }

}
