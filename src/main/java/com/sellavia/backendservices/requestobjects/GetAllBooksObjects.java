/*
 * Builds the all-books request from stored user authentication, reader values and the caller's
 * last update date.
 */
package com.sellavia.backendservices.requestobjects;

import com.sellavia.backendservices.model.request.AllBooks;
import com.sellavia.backendservices.model.request.Authentication;
import com.sellavia.backendservices.model.request.ReaderValues;
import com.sellavia.utilities.AppUtilities;

public class GetAllBooksObjects {


    public static AllBooks getGetAllBooks(String lastUpdateDate) {


        Authentication authentication = GetAuthenticationObject.getAuthenticationObject();
        ReaderValues readerValues = AppUtilities.getReadersValue();
        AllBooks allBooks = new AllBooks();
        // Always asks for full book info, unlike the search request builder, which sets this flag
        // to false; lastUpdateDate is passed through untouched.
        allBooks.setIsFullBooksInfo(true);
        allBooks.setAuthentication(authentication);
        allBooks.setLastUpdateDate(lastUpdateDate);
        allBooks.setReaderValues(readerValues);

        return allBooks;
    }
}
