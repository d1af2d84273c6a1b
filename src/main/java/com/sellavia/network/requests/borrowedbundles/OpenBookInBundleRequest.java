/*
 * Opens one book inside a bundle by posting an OpenBookInBundleRequestModel as JSON to
 * "/OpenBookInBundle". The reply is decoded into an OpenBookInBundleResponse, and the constructor
 * fixes the path and the body together.
 */
package com.sellavia.network.requests.borrowedbundles;

import com.google.gson.Gson;
import com.sellavia.backendservices.model.request.OpenBookInBundleRequestModel;
import com.sellavia.backendservices.model.response.OpenBookInBundleResponse;
import com.sellavia.network.BaseRequest;

import java.lang.reflect.Type;

public class OpenBookInBundleRequest extends BaseRequest<OpenBookInBundleResponse> {

    private static final String OPEN_BOOK_IN_BUNDLE = "/OpenBookInBundle";

    public OpenBookInBundleRequest(OpenBookInBundleRequestModel openBookInBundleRequestModel) {
        super(OPEN_BOOK_IN_BUNDLE, HttpMethod.POST);
        Gson gson = new Gson();
        // Serializing against the declared class writes only that class's fields, and a null model
        // gives the text null.
        setJsonBody(gson.toJson(openBookInBundleRequestModel,  OpenBookInBundleRequestModel.class));
    }

    @Override
    public OpenBookInBundleResponse decodeResponse(String json) {
        Gson gson = new Gson();
        // Returns null for an empty reply and throws JsonSyntaxException on malformed JSON.
        return gson.fromJson(json, OpenBookInBundleResponse.class);
    }

    @Override
    public Type getDecodingClassType() {
        // Kept equal to the class in decodeResponse.
        return OpenBookInBundleResponse.class;
    }

}
