/*
 * Lists every borrow bundle by posting a BorrowedBundleRequestModel as JSON to
 * "/ListAllBorrowBundles" and decoding the reply into a BorrowedBundlesResponse.
 * SubscripedBorrowBundlesRequest uses the same model and reply types but a different path, so the
 * two calls can share parsing code.
 */
package com.sellavia.network.requests.borrowedbundles;

import com.google.gson.Gson;
import com.sellavia.backendservices.model.request.BorrowedBundleRequestModel;
import com.sellavia.backendservices.model.response.BorrowedBundlesResponse;
import com.sellavia.network.BaseRequest;

import java.lang.reflect.Type;

public class ListAllBundlesRequestInfo extends BaseRequest<BorrowedBundlesResponse> {

    private static final String BORROW_BUNDLES_URL = "/ListAllBorrowBundles";

    public ListAllBundlesRequestInfo(BorrowedBundleRequestModel borrowedBundleRequestModel) {
        super(BORROW_BUNDLES_URL, HttpMethod.POST);
        Gson gson = new Gson();
        // The model is serialized immediately, so later edits to it are not sent.
        setJsonBody(gson.toJson(borrowedBundleRequestModel, BorrowedBundleRequestModel.class));
    }

    @Override
    public BorrowedBundlesResponse decodeResponse(String json) {
        Gson gson = new Gson();
        // An empty reply gives null.
        return gson.fromJson(json, BorrowedBundlesResponse.class);
    }

    @Override
    public Type getDecodingClassType() {
        // Same class as decodeResponse.
        return BorrowedBundlesResponse.class;
    }
}
