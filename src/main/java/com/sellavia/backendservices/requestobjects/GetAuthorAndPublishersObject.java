/*
 * Builds the author-and-publisher request from stored user authentication, asking for counts of 9
 * authors and 9 publishers.
 */
package com.sellavia.backendservices.requestobjects;

import com.sellavia.backendservices.model.request.GetAuthorsOrPublishers;

public class GetAuthorAndPublishersObject {
    public static GetAuthorsOrPublishers getAuthorsOrPublishers() {


        GetAuthorsOrPublishers getAuthorsOrPublishers = new GetAuthorsOrPublishers();
        getAuthorsOrPublishers.setAuthentication(GetAuthenticationObject.getAuthenticationObject());
        // Both counts are sent as strings, and no reader values are attached to this request.
        getAuthorsOrPublishers.setNoOfAuthors("9");
        getAuthorsOrPublishers.setNoOfPublishers("9");

        return getAuthorsOrPublishers;
    }
}
