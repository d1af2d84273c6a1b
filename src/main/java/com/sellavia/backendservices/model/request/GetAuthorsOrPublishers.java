/*
 * Asks for authors and publishers; it carries authentication but no reader values, and each field,
 * including the two counts, is set by its own setter.
 */
package com.sellavia.backendservices.model.request;

/**
 * The counts are sent as strings, as GetAuthorAndPublishersObject sets them.
 */
public class GetAuthorsOrPublishers {
    private Authentication authentication;
    private String noOfAuthors;
    private String noOfPublishers;

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }

    public void setNoOfAuthors(String noOfAuthors) {
        this.noOfAuthors = noOfAuthors;
    }

    public void setNoOfPublishers(String noOfPublishers) {
        this.noOfPublishers = noOfPublishers;
    }
}
