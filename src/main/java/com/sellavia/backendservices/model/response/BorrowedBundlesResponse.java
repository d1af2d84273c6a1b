/*
 * Response for a borrow bundle listing, with a status, a location flag and a list of bundle
 * entries. Each entry describes one bundle: titles, classification and author names, subscription
 * state and dates, and price tiers. The types implement Serializable, so a whole response can go
 * through Java serialization, for example as a single extra.
 */
package com.sellavia.backendservices.model.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization only succeeds if every non-transient field's runtime type is also
 * serializable. Both nested classes here declare Serializable.
 */
public class BorrowedBundlesResponse implements Serializable {
    private Status status;
    private ArrayList<UnborrowedBundlesList> lstBorrowBundles;
    /**
     * Package-private with a capitalized name. Its accessors are isInEgypt and setInEgypt, and it
     * is false until set.
     */
    boolean InEgypt;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public ArrayList<UnborrowedBundlesList> getLstBorrowBundles() {
        return lstBorrowBundles;
    }

    public void setLstBorrowBundles(ArrayList<UnborrowedBundlesList> lstBorrowBundles) {
        this.lstBorrowBundles = lstBorrowBundles;
    }

    private ListAllBooks.LinkedAccount linkedAccount;

    public boolean isInEgypt() {
        return InEgypt;
    }

    public void setInEgypt(boolean inEgypt) {
        InEgypt = inEgypt;
    }
    /**
     * Static nested class, so instances need no enclosing response. The title, classification and
     * author-name fields each come in separate English and Arabic variants.
     */
    public static class UnborrowedBundlesList implements Serializable{
        private String title_En;
        private String title_Ar;
        /**
         * Both ids are ints that default to 0 when never set.
         */
        private int productId;
        private int borrowBundleId;
        private int noOfProducts;
        /**
         * The accessors are isActiveSubscription and setActiveSubscription, which drop the field's
         * own "Is" prefix.
         */
        private boolean IsActiveSubscription;
        /**
         * Both dates stay raw strings; nothing here parses them or compares them.
         */
        private String SubscriptionStartDate;
        private String SubscriptionEndDate;
        /**
         * One lstRegionPrices per price tier. The list is null until set.
         */
        private ArrayList<lstRegionPrices> lstTiers;
        private String coverPhoto;
        /**
         * Reached through isCollections and setCollections.
         */
        private boolean isCollections;
        private boolean AutoRenew;
        private String Classification_En;
        private String Classification_Ar;
        private String StaticAuthersNames_En;
        private String StaticAuthersNames_Ar;
        /**
         * Spelled as it stands; the accessors are isSubscripedFree and setSubscripedFree.
         */
        private boolean SubscripedFree;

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

        public ArrayList<lstRegionPrices> getLstTiers() {
            return lstTiers;
        }

        public void setLstTiers(ArrayList<lstRegionPrices> lstTiers) {
            this.lstTiers = lstTiers;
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
    }
    /**
     * Static nested class for one price tier: a price, a tier id, its own id and the tier name in
     * Arabic and English.
     */
    public static class lstRegionPrices implements Serializable{
        /**
         * A binary double, so sums can drift. For example, 0.1 + 0.2 gives 0.30000000000000004, so
         * round before displaying or comparing.
         */
        private double Price;
        private int TierId;
        private String Name_Ar;
        private String Name_En;
        private int Id;

        public double getPrice() {
            return Price;
        }

        public void setPrice(double price) {
            Price = price;
        }

        public int getTierId() {
            return TierId;
        }

        public void setTierId(int tierId) {
            TierId = tierId;
        }

        public String getName_Ar() {
            return Name_Ar;
        }

        public void setName_Ar(String name_Ar) {
            Name_Ar = name_Ar;
        }

        public String getName_En() {
            return Name_En;
        }

        public void setName_En(String name_En) {
            Name_En = name_En;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }
    }
}
