/*
 * Realm link row pairing a book id with a collection id and the date it was added, so one book can
 * belong to many collections and the reverse.
 */
package com.sellavia.realm.model;

import io.realm.RealmObject;

public class BookAndCollectionBridgeTable extends RealmObject{
    private String bookID;
    private String collectionID;
    private String dateAdded;

    public BookAndCollectionBridgeTable() {
    }

    /**
     * All three getters are private, so code outside this class can set these values but not read
     * them back through this object.
     */
    private String getBookID() {
        return bookID;
    }

    public void setBookID(String bookID) {
        this.bookID = bookID;
    }

    private String getCollectionID() {
        return collectionID;
    }

    public void setCollectionID(String collectionID) {
        this.collectionID = collectionID;
    }

    private String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }
}
