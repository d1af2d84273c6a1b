/*
 * Records one follow of an author or publisher as three Strings: the id, when it was followed and
 * a type. With no primary key, following the same id twice stores two rows unless callers check
 * first.
 */
package com.sellavia.realm.model;

import io.realm.RealmObject;

public class Following extends RealmObject {

    private String authorOrPublisherID;
    private String dateOfFollowing;
    private String type;

    public Following() {
    }

    public String getAuthorOrPublisherID() {
        return authorOrPublisherID;
    }

    public void setAuthorOrPublisherID(String authorOrPublisherID) {
        this.authorOrPublisherID = authorOrPublisherID;
    }

    public String getDateOfFollowing() {
        return dateOfFollowing;
    }

    public void setDateOfFollowing(String dateOfFollowing) {
        this.dateOfFollowing = dateOfFollowing;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
