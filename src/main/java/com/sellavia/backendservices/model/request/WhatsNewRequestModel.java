/*
 * Request with a flag for full book info, authentication, reader values and a list of
 * WhatsNewItems; the objects and list start freshly created, so the getters return non-null values
 * until a setter passes null.
 */
package com.sellavia.backendservices.model.request;

import java.util.ArrayList;

public class WhatsNewRequestModel {
    /**
     * Primitive, so it defaults to false when setIsFullBooksInfo is never called.
     */
    private boolean isFullBooksInfo;

    private Authentication authentication = new Authentication();
    private ReaderValues readerValues = new ReaderValues();
    private ArrayList<WhatsNewItems> whatsNewItems = new ArrayList<WhatsNewItems>();

    public boolean isFullBooksInfo() {
        return isFullBooksInfo;
    }

    public void setIsFullBooksInfo(boolean isFullBooksInfo) {
        this.isFullBooksInfo = isFullBooksInfo;
    }

    public ReaderValues getReaderValues() {
        return readerValues;
    }

    public void setReaderValues(ReaderValues readerValues) {
        this.readerValues = readerValues;
    }

    public Authentication getAuthentication() {
        return authentication;
    }

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }

    /**
     * Returns the stored list itself, so adding items through it changes this request.
     */
    public ArrayList<WhatsNewItems> getWhatsNewItemses() {
        return whatsNewItems;
    }

    public void setWhatsNewItemses(ArrayList<WhatsNewItems> whatsNewItems) {
        this.whatsNewItems = whatsNewItems;
    }
}
