/*
 * Stores a collection as three String columns in Realm with no primary key, so saving the same
 * collectionID twice leaves two rows.
 */
package com.sellavia.realm.model;

import io.realm.RealmObject;

public class Collection extends RealmObject {
    private String collectionID;
    private String collectionName;
    /**
     * The order is a String, so sorting by it is lexicographic: "10" sorts before "9".
     */
    private String collectionOrder;

    public Collection() {
    }

    public String getCollectionID() {
        return collectionID;
    }

    public void setCollectionID(String collectionID) {
        this.collectionID = collectionID;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }

    public String getCollectionOrder() {
        return collectionOrder;
    }

    public void setCollectionOrder(String collectionOrder) {
        this.collectionOrder = collectionOrder;
    }
}
