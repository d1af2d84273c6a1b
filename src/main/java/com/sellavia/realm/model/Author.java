/*
 * Realm model for an author. It holds an id, thumbnail, display name, book count and follower
 * count, all as Strings behind plain getters and setters. Realm persists each field as a column of
 * the "Author" class.
 */
package com.sellavia.realm.model;

import io.realm.RealmObject;

public class Author extends RealmObject{
    private String authorID;
    private String authorThumbnail;
    private String authorName;
    /**
     * Counts are kept as Strings, so callers must parse them before doing arithmetic.
     */
    private String numberOfBooksOnSellavia;
    /**
     * This column was added by the schema migration from version 0 as a required String, so the
     * stored value cannot be null.
     */
    private String numberOfFollowers;

    public String getAuthorID() {
        return authorID;
    }

    public void setAuthorID(String authorID) {
        this.authorID = authorID;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorThumbnail() {
        return authorThumbnail;
    }

    public void setAuthorThumbnail(String authorThumbnail) {
        this.authorThumbnail = authorThumbnail;
    }

    public String getNumberOfBooksOnSellavia() {
        return numberOfBooksOnSellavia;
    }

    public void setNumberOfBooksOnSellavia(String numberOfBooksOnSellavia) {
        this.numberOfBooksOnSellavia = numberOfBooksOnSellavia;
    }

    public String getNumberOfFollowers() {
        return numberOfFollowers;
    }

    public void setNumberOfFollowers(String numberOfFollowers) {
        this.numberOfFollowers = numberOfFollowers;
    }
}
