/*
 * Gets a content URL for a borrow bundle by posting the GetContentUrl model to
 * "/GetBorrowBundleContentUrl" and parsing the reply into a ContentURL.
 */
package com.sellavia.network.requests.books;

import com.google.gson.Gson;
import com.sellavia.backendservices.model.request.GetContentUrl;
import com.sellavia.backendservices.model.response.ContentURL;
import com.sellavia.network.BaseRequest;

import java.lang.reflect.Type;

public class GetContentUrlRequestInfo extends BaseRequest<ContentURL> {

    private final static String GET_BORROW_BUNDLE_CONTENT_URL = "/GetBorrowBundleContentUrl";

    public GetContentUrlRequestInfo(GetContentUrl getContentUrl) {
        super(GET_BORROW_BUNDLE_CONTENT_URL, HttpMethod.POST);
        Gson gson = new Gson();
        setJsonBody(gson.toJson(getContentUrl, GetContentUrl.class));
    }

    @Override
    public ContentURL decodeResponse(String json) {
        Gson gson = new Gson();
        // An empty reply gives null here rather than a ContentURL with empty fields.
        return gson.fromJson(json, ContentURL.class);
    }

    @Override
    public Type getDecodingClassType() {
        // Same class as the one decodeResponse produces.
        return ContentURL.class;
    }
}
