/*
 * Holds one auto-renewing purchase as plain fields with getters and setters, and lets it travel
 * between Android components as a Parcel. writeToParcel and the Parcel constructor must handle the
 * fields in the same order and width, since a Parcel stores values without names. CREATOR is the
 * entry point Android uses to rebuild instances.
 */
package com.sellavia.presentation.manage_auto_renewals.item;

import android.os.Parcel;
import android.os.Parcelable;

public class AutoRenewalProduct implements Parcelable {
    int RecurringPaymrntId;
    int ProductId;
    String StartDateUtc;
    String NextPaymentDate;
    String ProductName;
    String RecurringPeriod;
    String CoverUrl;
    boolean IsActive;
    boolean SMActive;
    int CycleLength;
    int SubscriptionTypeId;

    /**
     * This field is neither written to nor read from the parcel. An instance rebuilt through
     * CREATOR has it null until setAutoRenewalProductType is called again.
     */
    String autoRenewalProductType;


    /**
     * Leaves every int at 0, every boolean false and every String null, for callers that fill the
     * fields through setters.
     */
    public AutoRenewalProduct() {
    }

    /**
     * Reads values back in exactly the sequence writeToParcel emits them: two ints, five strings,
     * two flag bytes, then two ints. Swapping any pair would shift every later value.
     */
    protected AutoRenewalProduct(Parcel in) {
        RecurringPaymrntId = in.readInt();
        ProductId = in.readInt();
        StartDateUtc = in.readString();
        NextPaymentDate = in.readString();
        ProductName = in.readString();
        RecurringPeriod = in.readString();
        CoverUrl = in.readString();
        // Any nonzero byte counts as true. writeToParcel only emits 1 or 0, so true round-trips as
        // 1 and false as 0.
        IsActive = in.readByte() != 0;
        SMActive = in.readByte() != 0;
        CycleLength = in.readInt();
        SubscriptionTypeId = in.readInt();
    }

    /**
     * Android calls createFromParcel to unpack one instance and newArray to allocate typed arrays
     * when unpacking lists of them.
     */
    public static final Creator<AutoRenewalProduct> CREATOR = new Creator<AutoRenewalProduct>() {
        @Override
        public AutoRenewalProduct createFromParcel(Parcel in) {
            return new AutoRenewalProduct(in);
        }

        @Override
        public AutoRenewalProduct[] newArray(int size) {
            return new AutoRenewalProduct[size];
        }
    };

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

    public boolean isActive() {
        return IsActive;
    }

    public void setActive(boolean active) {
        IsActive = active;
    }

    public boolean isSMActive() {
        return SMActive;
    }

    public void setSMActive(boolean SMActive) {
        this.SMActive = SMActive;
    }

    public int getCycleLength() {
        return CycleLength;
    }

    public void setCycleLength(int cycleLength) {
        CycleLength = cycleLength;
    }

    public int getSubscriptionTypeId() {
        return SubscriptionTypeId;
    }

    public void setSubscriptionTypeId(int subscriptionTypeId) {
        SubscriptionTypeId = subscriptionTypeId;
    }

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are among the written values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(RecurringPaymrntId);
        dest.writeInt(ProductId);
        dest.writeString(StartDateUtc);
        dest.writeString(NextPaymentDate);
        dest.writeString(ProductName);
        dest.writeString(RecurringPeriod);
        dest.writeString(CoverUrl);
        dest.writeByte((byte) (IsActive ? 1 : 0));
        dest.writeByte((byte) (SMActive ? 1 : 0));
        dest.writeInt(CycleLength);
        dest.writeInt(SubscriptionTypeId);
    }

    public void setAutoRenewalProductType(String autoRenewalProductType) {
        this.autoRenewalProductType = autoRenewalProductType;
    }

    public String getAutoRenewalProductType() {
        return autoRenewalProductType;
    }
}
