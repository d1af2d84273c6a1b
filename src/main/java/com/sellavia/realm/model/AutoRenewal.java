/*
 * Realm model for one recurring-payment subscription. It records the product, its cover and name,
 * the start and next payment dates, the period and cycle length, and two activity flags. Fields
 * have package access and no modifier, and each has a getter and setter. Realm keys each stored
 * object by its recurring payment id.
 */
package com.sellavia.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AutoRenewal extends RealmObject {
    /**
     * As the primary key, this id is unique across stored AutoRenewal objects: writing another
     * object with an existing id updates that row through copyToRealmOrUpdate instead of adding a
     * second one.
     */
    @PrimaryKey
    int RecurringPaymrntId;
    int ProductId;
    /**
     * Both dates are kept as Strings, so ordering or comparing them depends on the string format
     * the caller supplies.
     */
    String StartDateUtc;
    String NextPaymentDate;
    String ProductName;
    String RecurringPeriod;
    String CoverUrl;
    int SubscriptionTypeId;
    int CycleLength;
    /**
     * The accessors for IsActive are named isActive and setActive, not after the field.
     */
    boolean IsActive;
    boolean SMActive;
    String autoRenewalProductType;

    public int getRecurringPaymrntId() {
        return RecurringPaymrntId;
    }

    public void setRecurringPaymrntId(int recurringPaymrntId) {
        RecurringPaymrntId = recurringPaymrntId;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public String getStartDateUtc() {
        return StartDateUtc;
    }

    public void setStartDateUtc(String startDateUtc) {
        StartDateUtc = startDateUtc;
    }

    public String getNextPaymentDate() {
        return NextPaymentDate;
    }

    public void setNextPaymentDate(String nextPaymentDate) {
        NextPaymentDate = nextPaymentDate;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getRecurringPeriod() {
        return RecurringPeriod;
    }

    public void setRecurringPeriod(String recurringPeriod) {
        RecurringPeriod = recurringPeriod;
    }

    public String getCoverUrl() {
        return CoverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        CoverUrl = coverUrl;
    }

    public int getSubscriptionTypeId() {
        return SubscriptionTypeId;
    }

    public void setSubscriptionTypeId(int subscriptionTypeId) {
        SubscriptionTypeId = subscriptionTypeId;
    }

    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    public boolean isSMActive() {
        return SMActive;
    }

    /**
     * The parameter has the same name as the field, so the assignment needs this. to reach the
     * field.
     */
    public void setSMActive(boolean SMActive) {
        this.SMActive = SMActive;
    }

    public int getCycleLength() {
        return CycleLength;
    }

    public void setCycleLength(int cycleLength) {
        CycleLength = cycleLength;
    }

    public String getAutoRenewalProductType() {
        return autoRenewalProductType;
    }

    public void setAutoRenewalProductType(String autoRenewalProductType) {
        this.autoRenewalProductType = autoRenewalProductType;
    }
}
