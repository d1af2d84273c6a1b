/*
 * Declares the getter and setter pairs that Realm's generated proxy implements to read and write a
 * cached item, with one pair for every stored field. Most fields are Strings, including counts,
 * ratings, prices, dates and ids. Three fields are booleans and three are ints. Title,
 * classification and author names are stored twice, side by side, with Arabic and English variants
 * marked by the _Ar and _En suffixes.
 */
package io.realm;

/**
 * Realm accessors for a cached "what's new" item, keyed by contentKey. Counts, ratings and
 * dates are Strings and need parsing before arithmetic.
 */
public interface WhatsNewRealmProxyInterface {
    public String realmGet$Classification_Ar();
    public void realmSet$Classification_Ar(String value);
    public String realmGet$Classification_En();
    public void realmSet$Classification_En(String value);
    public String realmGet$StaticAuthersNames_Ar();
    public void realmSet$StaticAuthersNames_Ar(String value);
    public String realmGet$StaticAuthersNames_En();
    public void realmSet$StaticAuthersNames_En(String value);
    /**
     * One of the three boolean flags. Being primitive, it reads as true or false and never as
     * null.
     */
    public boolean realmGet$SubscripedFree();
    public void realmSet$SubscripedFree(boolean value);
    public String realmGet$author();
    public void realmSet$author(String value);
    /**
     * The rating is text. Code must parse it before comparing or averaging, and be ready for an
     * empty or non-numeric value.
     */
    public String realmGet$averageRating();
    public void realmSet$averageRating(String value);
    /**
     * A primitive int, so it cannot hold null, unlike the String fields around it.
     */
    public int realmGet$borrowBundleId();
    public void realmSet$borrowBundleId(int value);
    public String realmGet$classID();
    public void realmSet$classID(String value);
    public String realmGet$className();
    public void realmSet$className(String value);
    public String realmGet$contentKey();
    public void realmSet$contentKey(String value);
    public String realmGet$contentType();
    public void realmSet$contentType(String value);
    public String realmGet$coverPhoto();
    public void realmSet$coverPhoto(String value);
    public String realmGet$fileVersion();
    public void realmSet$fileVersion(String value);
    public boolean realmGet$isDownloaded();
    public void realmSet$isDownloaded(boolean value);
    public String realmGet$isbn();
    public void realmSet$isbn(String value);
    public String realmGet$issue();
    public void realmSet$issue(String value);
    public String realmGet$lang();
    public void realmSet$lang(String value);
    /**
     * noOfProducts is an int while the neighbouring download, rating and wish-list counts are
     * Strings. The two kinds need different handling when shown or compared.
     */
    public int realmGet$noOfProducts();
    public void realmSet$noOfProducts(int value);
    public String realmGet$numberOfDownloads();
    public void realmSet$numberOfDownloads(String value);
    public String realmGet$numberOfRatings();
    public void realmSet$numberOfRatings(String value);
    public String realmGet$numberOfWishlisted();
    public void realmSet$numberOfWishlisted(String value);
    public String realmGet$pricingType();
    public void realmSet$pricingType(String value);
    public int realmGet$productId();
    public void realmSet$productId(int value);
    public String realmGet$publisher();
    public void realmSet$publisher(String value);
    /**
     * The purchase date is kept as a String, so ordering or date arithmetic needs it parsed first.
     */
    public String realmGet$purchaseDate();
    public void realmSet$purchaseDate(String value);
    public String realmGet$rating();
    public void realmSet$rating(String value);
    public String realmGet$storeUrl();
    public void realmSet$storeUrl(String value);
    public String realmGet$summary();
    public void realmSet$summary(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$title_Ar();
    public void realmSet$title_Ar(String value);
    public String realmGet$title_En();
    public void realmSet$title_En(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public boolean realmGet$wishListed();
    public void realmSet$wishListed(boolean value);
}
