/*
 * Stores a followed author's five values as strings; only authorID has a getter, so the other four
 * can be set here but not read back through this class.
 */
package com.sellavia.sharedprefrences.model;

/**
 * A followed author as CRUDAuthors keeps it in shared preferences (Gson, field names as keys).
 */
public class Author {
    private String authorID;
    private String authorName;
    private String authorThumbnail;
    /**
     * The counts are strings, so parse them before doing any arithmetic.
     */
    private String numberOfBooksOnSellavia;
    private String numberOfFollowers;

    public String getAuthorID() {
        return authorID;
    }

    public void setAuthorID(String authorID) {
        this.authorID = authorID;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setAuthorThumbnail(String authorThumbnail) {
        this.authorThumbnail = authorThumbnail;
    }

    public void setNumberOfBooksOnSellavia(String numberOfBooksOnSellavia) {
        this.numberOfBooksOnSellavia = numberOfBooksOnSellavia;
    }

    public void setNumberOfFollowers(String numberOfFollowers) {
        this.numberOfFollowers = numberOfFollowers;
    }
}
