/*
 * Keeps a periodical as a Realm row keyed by periodicalsID. Each row holds store metadata, the
 * publisher id and the latest issue id, plus local state such as wishlist, offline and purchase
 * time. Saving with copyToRealmOrUpdate and an existing periodicalsID overwrites that row. Only
 * plain accessors are defined, and the deleted flag is the one field given a starting value.
 */
package com.sellavia.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Periodicals extends RealmObject {
    @PrimaryKey
    private String periodicalsID;
    private String name;
    private String thumbnail;
    private String category;
    private String language;
    private String storeURL;
    private String contentType;
    /**
     * Because the flag is a String, callers must compare text, as in
     * "true".equals(getIsDeleted()). Any other value, including null from setIsDeleted(null),
     * matches neither "true" nor "false".
     */
    private String isDeleted; // "true" or "false".
    private String lastIssueID;
    private boolean isWishlisted;
    /**
     * Stored as a bare long. The unit is whatever callers write, and nothing here converts it.
     */
    private long purchasedDate;
    private boolean isOffline;
    private String isssueLocationInSD;

    /**
     * A Periodicals made with new starts as not deleted, so getIsDeleted returns "false" until it
     * is set.
     */
    public Periodicals() {
        isDeleted = "false";
    }

    public boolean isWishlisted() {
        return isWishlisted;
    }

    public void setIsWishlisted(boolean isWishlisted) {
        this.isWishlisted = isWishlisted;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setIsOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }

    public String getIsssueLocationInSD() {
        return isssueLocationInSD;
    }

    public void setIsssueLocationInSD(String isssueLocationInSD) {
        this.isssueLocationInSD = isssueLocationInSD;
    }

    public long getPurchasedDate() {
        return purchasedDate;
    }

    public void setPurchasedDate(long purchasedDate) {
        this.purchasedDate = purchasedDate;
    }

    public String getPeriodicalsID() {
        return periodicalsID;
    }

    public void setPeriodicalsID(String periodicalsID) {
        this.periodicalsID = periodicalsID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPublisherID() {
        return publisherID;
    }

    public void setPublisherID(String publisherID) {
        this.publisherID = publisherID;
    }

    /**
     * Declared after its accessors, but field order has no effect on them.
     */
    private String publisherID;

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getStoreURL() {
        return storeURL;
    }

    public void setStoreURL(String storeURL) {
        this.storeURL = storeURL;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getLastIssueID() {
        return lastIssueID;
    }

    public void setLastIssueID(String lastIssueID) {
        this.lastIssueID = lastIssueID;
    }
}
