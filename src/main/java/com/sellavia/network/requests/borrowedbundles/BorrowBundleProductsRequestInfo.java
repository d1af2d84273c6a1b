/*
 * Lists the products in a borrow bundle by posting a BorrowBundleProductsReuquestModel as JSON to
 * "/BorrowBundleProducts". The reply is decoded into a BorrowBundleProductsResponseModel.
 */
package com.sellavia.network.requests.borrowedbundles;

import com.google.gson.Gson;
import com.sellavia.backendservices.model.request.BorrowBundleProductsReuquestModel;
import com.sellavia.backendservices.model.response.BorrowBundleProductsResponseModel;
import com.sellavia.network.BaseRequest;

import java.lang.reflect.Type;

public class BorrowBundleProductsRequestInfo extends BaseRequest<BorrowBundleProductsResponseModel> {

    private static final String BORROW_BUNDLE_URL = "/BorrowBundleProducts";
    public BorrowBundleProductsRequestInfo(BorrowBundleProductsReuquestModel borrowBundleProductsReuquestModel) {
        super(BORROW_BUNDLE_URL, HttpMethod.POST);
        Gson gson = new Gson();
        // Serializing against the declared class means only that class's fields are written, and a
        // null model becomes the text null.
        setJsonBody(gson.toJson(borrowBundleProductsReuquestModel, BorrowBundleProductsReuquestModel.class));
    }

    @Override
    public BorrowBundleProductsResponseModel decodeResponse(String json) {
        Gson gson = new Gson();
        // Returns null on an empty reply.
        return gson.fromJson(json, BorrowBundleProductsResponseModel.class);
    }

    @Override
    public Type getDecodingClassType() {
        // Kept in step with decodeResponse so both decoding paths give the same type.
        return BorrowBundleProductsResponseModel.class;
    }

}
