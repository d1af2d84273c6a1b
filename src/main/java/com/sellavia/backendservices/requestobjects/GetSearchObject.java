/*
 * Builds a search request from stored-user authentication and the caller's search string.
 */
package com.sellavia.backendservices.requestobjects;

import com.sellavia.backendservices.model.request.Authentication;
import com.sellavia.backendservices.model.request.SearchObject;

public class GetSearchObject {


    public static SearchObject getSearchObject(String searchString) {


        Authentication authentication = GetAuthenticationObject.getAuthenticationObject();
        SearchObject searchObject = new SearchObject();
        searchObject.setAuthentication(authentication);
        searchObject.setSearchString(searchString);
        // Type 0, size 10 and the partial-info flag are fixed, so every search built here differs
        // only in the string and authentication.
        searchObject.setType(0);
        searchObject.setSize(10);
        searchObject.setIsFullBooksInfo(false);

        return searchObject;
    }
}
