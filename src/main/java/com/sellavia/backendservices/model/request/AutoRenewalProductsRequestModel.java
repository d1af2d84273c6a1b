/*
 * Holds only the caller's authentication and reader values, set through its two setters; it has no
 * payload fields and no getters.
 */
package com.sellavia.backendservices.model.request;

public class AutoRenewalProductsRequestModel {
    private Authentication authentication;
    private ReaderValues readerValues;

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }

    public void setReaderValues(ReaderValues readerValues) {
        this.readerValues = readerValues;
    }
}
