/*
 * Holds one publisher's id, name, thumbnail and two counts, all as strings; setters fill every
 * field, but only the id has a getter, so the other values are read back only through the
 * serialised fields.
 */
package com.sellavia.sharedprefrences.model;

/**
 * A followed publisher as CRUDPublishers keeps it in shared preferences (Gson, field names as keys).
 */
public class Publishers {
    private String publisherID;
    private String publisherName;
    private String publisherThumbnail;
    /**
     * Counts are stored as text; nothing in this class parses or checks them.
     */
    private String numberOfBooksOnKotob;
    private String numberOfFollowers;

    public String getPublisherID() {
        return publisherID;
    }

    public void setPublisherID(String publisherID) {
        this.publisherID = publisherID;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public void setPublisherThumbnail(String publisherThumbnail) {
        this.publisherThumbnail = publisherThumbnail;
    }

    public void setNumberOfBooksOnKotob(String numberOfBooksOnKotob) {
        this.numberOfBooksOnKotob = numberOfBooksOnKotob;
    }

    public void setNumberOfFollowers(String numberOfFollowers) {
        this.numberOfFollowers = numberOfFollowers;
    }
}
