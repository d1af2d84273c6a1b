/*
 * Asks for the book shelf listing by posting the AllBooks model as JSON to "/listAllBooksv2". The
 * reply is then turned into a ListAllBooks object by decodeResponse.
 */
package com.sellavia.network.requests.books;

import com.google.gson.Gson;
import com.sellavia.backendservices.model.request.AllBooks;
import com.sellavia.backendservices.model.response.ListAllBooks;
import com.sellavia.network.BaseRequest;

import java.lang.reflect.Type;

public class BookShelfRequestInfo extends BaseRequest<ListAllBooks> {

    private static final String LOGIN_AND_GET_WHATS_NEW_URL = "/listAllBooksv2";

    public BookShelfRequestInfo(AllBooks allBooks) {
        super(LOGIN_AND_GET_WHATS_NEW_URL, HttpMethod.POST);
        Gson gson = new Gson();
        // The body is fixed here as a string, so changing allBooks after construction does not
        // change what is sent.
        setJsonBody(gson.toJson(allBooks, AllBooks.class));
    }

    @Override
    public ListAllBooks decodeResponse(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, ListAllBooks.class);
    }

    @Override
    public Type getDecodingClassType() {
        // Matches the target class of decodeResponse.
        return ListAllBooks.class;
    }

}
