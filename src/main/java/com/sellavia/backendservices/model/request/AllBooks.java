package com.sellavia.backendservices.model.request;

/**
 * Request of /listAllBooksv2. lastUpdateDate is the value the last reply gave, or empty for a full
 * list.
 */
public class AllBooks {
    private Authentication authentication;
    private ReaderValues readerValues;
    private String lastUpdateDate;
    private boolean isFullBooksInfo;

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }

    public void setReaderValues(ReaderValues readerValues) {
        this.readerValues = readerValues;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setIsFullBooksInfo(boolean isFullBooksInfo) {
        this.isFullBooksInfo = isFullBooksInfo;
    }
}
