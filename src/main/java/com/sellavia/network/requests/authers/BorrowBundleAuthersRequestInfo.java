/*
 * Posts a BorrowBundleAuthersRequestModel as JSON to "/BorrowBundleAuthers" and decodes the reply
 * into a BorrowBundleAuthersResponse. The constructor fixes the path, method and body together, so
 * each instance stands for one complete request.
 */
package com.sellavia.network.requests.authers;

import com.google.gson.Gson;
import com.sellavia.backendservices.model.request.BorrowBundleAuthersRequestModel;
import com.sellavia.backendservices.model.response.BorrowBundleAuthersResponse;
import com.sellavia.network.BaseRequest;

import java.lang.reflect.Type;

public class BorrowBundleAuthersRequestInfo extends BaseRequest<BorrowBundleAuthersResponse> {

    private static final String BORROW_BUNDLE_AUTHORS_URL = "/BorrowBundleAuthers";

    public BorrowBundleAuthersRequestInfo(BorrowBundleAuthersRequestModel borrowBundleAuthersRequestModel) {
        super(BORROW_BUNDLE_AUTHORS_URL, HttpMethod.POST);
        Gson gson = new Gson();
        setJsonBody(gson.toJson(borrowBundleAuthersRequestModel, BorrowBundleAuthersRequestModel.class));
    }

    @Override
    public BorrowBundleAuthersResponse decodeResponse(String json) {
        Gson gson = new Gson();
        // A new Gson is built on each call. It returns null for an empty reply and throws on
        // malformed JSON.
        return gson.fromJson(json, BorrowBundleAuthersResponse.class);
    }

    @Override
    public Type getDecodingClassType() {
        // Kept equal to the class used in decodeResponse.
        return BorrowBundleAuthersResponse.class;
    }

}
