/*
 * Declares twelve getter and setter pairs for an auto-renewal record, with flags as boolean,
 * identifiers and cycle length as int, and dates, names and the cover address as String.
 */
package io.realm;

public interface AutoRenewalRealmProxyInterface {
    public boolean realmGet$IsActive();
    public void realmSet$IsActive(boolean value);
    public int realmGet$SubscriptionTypeId();
    public void realmSet$SubscriptionTypeId(int value);
    public int realmGet$ProductId();
    public void realmSet$ProductId(int value);
    public String realmGet$ProductName();
    public void realmSet$ProductName(String value);
    public boolean realmGet$SMActive();
    public void realmSet$SMActive(boolean value);
    /**
     * Both the next payment date and the UTC start date come back as String, not as a date type,
     * so any comparison or scheduling must parse them first.
     */
    public String realmGet$NextPaymentDate();
    public void realmSet$NextPaymentDate(String value);
    public String realmGet$StartDateUtc();
    public void realmSet$StartDateUtc(String value);
    public int realmGet$RecurringPaymrntId();
    public void realmSet$RecurringPaymrntId(int value);
    public String realmGet$CoverUrl();
    public void realmSet$CoverUrl(String value);
    /**
     * CycleLength is an int while RecurringPeriod is a String, and nothing here ties a unit to the
     * number.
     */
    public int realmGet$CycleLength();
    public void realmSet$CycleLength(int value);
    public String realmGet$RecurringPeriod();
    public void realmSet$RecurringPeriod(String value);
    public String realmGet$autoRenewalProductType();
    public void realmSet$autoRenewalProductType(String value);
}
