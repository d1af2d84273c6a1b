/*
 * Fetches the list of new books by posting a WhatsNewRequestModel as JSON to "/listWhatsNewBooks"
 * and decoding the reply into a ListWhatsNew.
 */
package com.sellavia.network.requests.books;

import com.google.gson.Gson;
import com.sellavia.backendservices.model.request.WhatsNewRequestModel;
import com.sellavia.backendservices.model.response.ListWhatsNew;
import com.sellavia.network.BaseRequest;

import java.lang.reflect.Type;

public class WhatsNewBooksRequestInfo extends BaseRequest<ListWhatsNew> {

    private static final String GET_WHATS_NEW_URL = "/listWhatsNewBooks";

    public WhatsNewBooksRequestInfo(WhatsNewRequestModel whatsNewRequestModel) {
        super(GET_WHATS_NEW_URL, HttpMethod.POST);
        Gson gson = new Gson();
        // The body is captured as a JSON string here, so later edits to the model are not sent.
        setJsonBody(gson.toJson(whatsNewRequestModel, WhatsNewRequestModel.class));
    }

    @Override
    public ListWhatsNew decodeResponse(String json) {
        Gson gson = new Gson();
        // An empty reply yields null.
        return gson.fromJson(json, ListWhatsNew.class);
    }

    @Override
    public Type getDecodingClassType() {
        // Kept in step with decodeResponse.
        return ListWhatsNew.class;
    }

}
