/*
 * Request for a periodical's issues that combines authentication and reader values, both freshly
 * constructed at start, with three strings: periodical id, last retrieved issue and last update
 * date, all null until set.
 */
package com.sellavia.backendservices.model.request;

public class GetPeriodicalIssues {
    private Authentication authentication = new Authentication();
    private ReaderValues readerValues = new ReaderValues();
    /**
     * Stored as a String and not parsed, so its format is up to the caller.
     */
    private String lastRetrievedIssue;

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

    public String getLastRetrievedIssue() {
        return lastRetrievedIssue;
    }

    public void setLastRetrievedIssue(String lastRetrievedIssue) {
        this.lastRetrievedIssue = lastRetrievedIssue;
    }

    public String getPeriodicalId() {
        return periodicalId;
    }

    public void setPeriodicalId(String periodicalId) {
        this.periodicalId = periodicalId;
    }

    /**
     * The periodical id is a String here, while sibling models such as
     * OpenBookInBundleRequestModel use int ids.
     */
    private String periodicalId;
    private String lastUpdateDate;


    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }
}
