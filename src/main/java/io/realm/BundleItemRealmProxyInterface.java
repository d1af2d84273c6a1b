/*
 * Declares getter and setter pairs for a bundle offer: int identifiers and product count, titles,
 * classifications and author names in _Ar and _En text variants, subscription dates as String,
 * boolean status flags, and a list of BundleRegionPrices.
 */
package io.realm;

import com.sellavia.realm.model.BundleRegionPrices;

public interface BundleItemRealmProxyInterface {
    /**
     * borrowBundleId and ID are int, while Books and BundleBooks hold BorrowBundleId and ID as
     * String, so matching records across them needs a conversion.
     */
    public int realmGet$borrowBundleId();
    public void realmSet$borrowBundleId(int value);
    public int realmGet$ID();
    public void realmSet$ID(int value);
    /**
     * Each text property comes as an _Ar and an _En pair that are read separately; nothing here
     * chooses between them.
     */
    public String realmGet$title_Ar();
    public void realmSet$title_Ar(String value);
    public String realmGet$title_En();
    public void realmSet$title_En(String value);
    public String realmGet$Classification_Ar();
    public void realmSet$Classification_Ar(String value);
    public String realmGet$Classification_En();
    public void realmSet$Classification_En(String value);
    public String realmGet$StaticAuthersNames_Ar();
    public void realmSet$StaticAuthersNames_Ar(String value);
    public String realmGet$StaticAuthersNames_En();
    public void realmSet$StaticAuthersNames_En(String value);
    public String realmGet$coverPhoto();
    public void realmSet$coverPhoto(String value);
    public int realmGet$noOfProducts();
    public void realmSet$noOfProducts(int value);
    public int realmGet$productId();
    public void realmSet$productId(int value);
    public boolean realmGet$AutoRenew();
    public void realmSet$AutoRenew(boolean value);
    /**
     * Subscription start and end dates are Strings, so telling whether a subscription has ended
     * requires parsing them first.
     */
    public String realmGet$SubscriptionStartDate();
    public void realmSet$SubscriptionStartDate(String value);
    public String realmGet$SubscriptionEndDate();
    public void realmSet$SubscriptionEndDate(String value);
    public boolean realmGet$SubscripedFree();
    public void realmSet$SubscripedFree(boolean value);
    public boolean realmGet$isCollections();
    public void realmSet$isCollections(boolean value);
    public boolean realmGet$IsActiveSubscription();
    public void realmSet$IsActiveSubscription(boolean value);
    /**
     * bundleRegionPrices is a RealmList of BundleRegionPrices objects rather than a single value,
     * so one bundle can carry several tier prices, and the setter takes a whole list.
     */
    public RealmList<BundleRegionPrices> realmGet$bundleRegionPrices();
    public void realmSet$bundleRegionPrices(RealmList<BundleRegionPrices> value);

}
