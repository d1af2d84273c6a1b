/*
 * Lists only the bundles the customer is subscribed to by posting a BorrowedBundleRequestModel as
 * JSON to "/ListSubscribedBorrowBundles". The reply is decoded into a BorrowedBundlesResponse, the
 * same model and reply types that ListAllBundlesRequestInfo uses, so only the path differs.
 */
package com.sellavia.network.requests.borrowedbundles;

import com.google.gson.Gson;
import com.sellavia.backendservices.model.request.BorrowedBundleRequestModel;
import com.sellavia.backendservices.model.response.BorrowedBundlesResponse;
import com.sellavia.network.BaseRequest;

import java.lang.reflect.Type;

public class SubscripedBorrowBundlesRequest extends BaseRequest<BorrowedBundlesResponse> {

    private static final String SUBSCRIPED_BORROW_BUNDLES_URL = "/ListSubscribedBorrowBundles";

    public SubscripedBorrowBundlesRequest(BorrowedBundleRequestModel borrowedBundleRequestModel) {
        super(SUBSCRIPED_BORROW_BUNDLES_URL, HttpMethod.POST);
        Gson gson = new Gson();
        // The body is fixed here as a JSON string.
        setJsonBody(gson.toJson(borrowedBundleRequestModel, BorrowedBundleRequestModel.class));
    }

    @Override
    public BorrowedBundlesResponse decodeResponse(String json) {
        Gson gson = new Gson();
        // An empty reply yields null, and malformed JSON throws.
        return gson.fromJson(json, BorrowedBundlesResponse.class);
    }

    @Override
    public Type getDecodingClassType() {
        // Must match the class used in decodeResponse.
        return BorrowedBundlesResponse.class;
    }
}
