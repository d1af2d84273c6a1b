/*
 * Search request filled through setters: the text to look for, an integer type, a result size and
 * whether full book information is wanted; it sends no reader values.
 */
package com.sellavia.backendservices.model.request;

public class SearchObject {
    private Authentication authentication;
    private String searchString;
    private int type;
    private int size;
    private boolean isFullBooksInfo;

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setIsFullBooksInfo(boolean isFullBooksInfo) {
        this.isFullBooksInfo = isFullBooksInfo;
    }
}
