/*
 * Declares four String accessor pairs for a periodical subscription; its end and purchase dates
 * must be parsed before any date comparison.
 */
package io.realm;

public interface PeriodicalsSubscriptionRealmProxyInterface {
    public String realmGet$periodicalID();
    public void realmSet$periodicalID(String value);
    public String realmGet$endOfSubscription();
    public void realmSet$endOfSubscription(String value);
    public String realmGet$subscriptionModel();
    public void realmSet$subscriptionModel(String value);
    public String realmGet$purchasingDate();
    public void realmSet$purchasingDate(String value);
}
