/*
 * Collects the bundle, tier, phone, gift code and renewal choices as they are made across the
 * steps, as a plain holder with no checks.
 */
package com.sellavia.backendservices.model;

/**
 * The choices of the bundle subscription steps, handed to ActivateCustomerBundlePresenter.
 */
public class SubscriptionModel {
    /**
     * An int, so it is 0 until a bundle is chosen.
     */
    private int bundleID;
    private String mobileNumber;
    private String tierID;
    /**
     * This flag and isAutoRenew are strings rather than booleans; nothing here limits their
     * values.
     */
    private String isFree;
    private String isAutoRenew;
    /**
     * Stays null unless a gift code is set.
     */
    private String giftCode;

    public int getBundleID() {
        return bundleID;
    }

    public void setBundleID(int bundleID) {
        this.bundleID = bundleID;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getTierID() {
        return tierID;
    }

    public void setTierID(String tierID) {
        this.tierID = tierID;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public String getIsAutoRenew() {
        return isAutoRenew;
    }

    public void setIsAutoRenew(String isAutoRenew) {
        this.isAutoRenew = isAutoRenew;
    }

    public String getGiftCode() {
        return giftCode;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }
}
