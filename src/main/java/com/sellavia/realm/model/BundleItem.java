/*
 * Describes one bundle as a Realm record: titles, author names and classifications in Arabic and
 * English pairs, subscription flags and dates, and a linked list of per-region prices held as
 * BundleRegionPrices rows. Only getters and setters live here. When Realm manages an instance,
 * these accessors read and write the stored row, so setters must run inside a write transaction.
 * Realm names each column after its field, so renaming a field changes the schema.
 */
package com.sellavia.realm.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class BundleItem extends RealmObject {

    /**
     * ID is not the primary key (borrowBundleId is), so Realm allows several rows with the same ID.
     */
    private int ID;
    private boolean IsActiveSubscription;
    private boolean SubscripedFree;
    /**
     * Start and end dates are kept as raw Strings and nothing here parses or checks them, so
     * comparing them orders by characters, not by time.
     */
    private String SubscriptionEndDate;
    private String SubscriptionStartDate;
    private boolean AutoRenew;
    private String title_Ar;
    private String StaticAuthersNames_En;
    private String Classification_En;
    private String coverPhoto;
    private String title_En;
    private int productId;
    /**
     * As the primary key, borrowBundleId is unique in the table. Saving with copyToRealmOrUpdate
     * replaces the row with the same value, and a plain insert of an existing value fails. An int
     * key left unset is 0, so two new items that both skip setBorrowBundleId collide.
     */
    @PrimaryKey
    private int borrowBundleId;
    private int noOfProducts;
    private String StaticAuthersNames_Ar;
    private String Classification_Ar;
    private boolean isCollections;
    /**
     * Each entry links to a BundleRegionPrices row. That class has no primary key, so each saved
     * entry becomes its own row rather than matching an existing one.
     */
    private RealmList<BundleRegionPrices> bundleRegionPrices;

    /**
     * Realm builds instances through this public no-argument constructor, so it must stay even
     * though it does nothing.
     */
    public BundleItem() {

    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public boolean isActiveSubscription() {
        return IsActiveSubscription;
    }

    public void setActiveSubscription(boolean activeSubscription) {
        IsActiveSubscription = activeSubscription;
    }

    public boolean isSubscripedFree() {
        return SubscripedFree;
    }

    public void setSubscripedFree(boolean subscripedFree) {
        SubscripedFree = subscripedFree;
    }

    public String getSubscriptionEndDate() {
        return SubscriptionEndDate;
    }

    public void setSubscriptionEndDate(String subscriptionEndDate) {
        SubscriptionEndDate = subscriptionEndDate;
    }

    public String getSubscriptionStartDate() {
        return SubscriptionStartDate;
    }

    public void setSubscriptionStartDate(String subscriptionStartDate) {
        SubscriptionStartDate = subscriptionStartDate;
    }

    public boolean isAutoRenew() {
        return AutoRenew;
    }

    public void setAutoRenew(boolean autoRenew) {
        AutoRenew = autoRenew;
    }

    public String getTitle_Ar() {
        return title_Ar;
    }

    public void setTitle_Ar(String title_Ar) {
        this.title_Ar = title_Ar;
    }

    public String getStaticAuthersNames_En() {
        return StaticAuthersNames_En;
    }

    public void setStaticAuthersNames_En(String staticAuthersNames_En) {
        StaticAuthersNames_En = staticAuthersNames_En;
    }

    public String getClassification_En() {
        return Classification_En;
    }

    public void setClassification_En(String classification_En) {
        Classification_En = classification_En;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    public String getTitle_En() {
        return title_En;
    }

    public void setTitle_En(String title_En) {
        this.title_En = title_En;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getBorrowBundleId() {
        return borrowBundleId;
    }

    public void setBorrowBundleId(int borrowBundleId) {
        this.borrowBundleId = borrowBundleId;
    }

    public int getNoOfProducts() {
        return noOfProducts;
    }

    public void setNoOfProducts(int noOfProducts) {
        this.noOfProducts = noOfProducts;
    }

    public String getStaticAuthersNames_Ar() {
        return StaticAuthersNames_Ar;
    }

    public void setStaticAuthersNames_Ar(String staticAuthersNames_Ar) {
        StaticAuthersNames_Ar = staticAuthersNames_Ar;
    }

    public String getClassification_Ar() {
        return Classification_Ar;
    }

    public void setClassification_Ar(String classification_Ar) {
        Classification_Ar = classification_Ar;
    }

    public boolean isCollections() {
        return isCollections;
    }

    public void setCollections(boolean collections) {
        isCollections = collections;
    }

    public RealmList<BundleRegionPrices> getBundleRegionPrices() {
        return bundleRegionPrices;
    }

    public void setBundleRegionPrices(RealmList<BundleRegionPrices> bundleRegionPrices) {
        this.bundleRegionPrices = bundleRegionPrices;
    }
}
