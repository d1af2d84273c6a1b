/*
 * Request holding authentication, reader values and a lastUpdateDate string for listing
 * periodicals; the nested objects start freshly constructed, while lastUpdateDate stays null until
 * set.
 */
package com.sellavia.backendservices.model.request;

public class GetAllPeriodicals {
    private Authentication authentication = new Authentication();
    private ReaderValues readerValues = new ReaderValues();
    /**
     * Kept as a plain String, so no date format is checked or parsed here.
     */
    private String lastUpdateDate;

    public Authentication getAuthentication() {
        return authentication;
    }

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }

    public ReaderValues getReaderValues() {
        return readerValues;
    }

    public void setReaderValues(ReaderValues readerValues) {
        this.readerValues = readerValues;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }
}
