/*
 * Holds one link between a book and a collection, with the date it was added; all three fields are
 * strings with get/set pairs.
 */
package com.sellavia.dto;

public class BookAndCollectionBridgeTableDTO {
    private String bookID;
    private String collectionID;
    /**
     * Raw text; no date format is enforced here.
     */
    private String dateAdded;

    public String getBookID() {
        return bookID;
    }

    public void setBookID(String bookID) {
        this.bookID = bookID;
    }

    public String getCollectionID() {
        return collectionID;
    }

    public void setCollectionID(String collectionID) {
        this.collectionID = collectionID;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }
}
