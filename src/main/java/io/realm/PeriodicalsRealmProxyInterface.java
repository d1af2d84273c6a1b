/*
 * Declares accessor pairs for a periodical; every value is a String except the booleans isOffline
 * and isWishlisted and the long purchasedDate. No property is a list or an object reference, and
 * lastIssueID is a plain String.
 */
package io.realm;

public interface PeriodicalsRealmProxyInterface {
    /**
     * periodicalsID has an s that the periodicalID of issues and subscriptions lacks, so the names
     * differ even though both are Strings.
     */
    public String realmGet$periodicalsID();
    public void realmSet$periodicalsID(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$publisherID();
    public void realmSet$publisherID(String value);
    public String realmGet$thumbnail();
    public void realmSet$thumbnail(String value);
    public String realmGet$storeURL();
    public void realmSet$storeURL(String value);
    public String realmGet$category();
    public void realmSet$category(String value);
    public String realmGet$contentType();
    public void realmSet$contentType(String value);
    public String realmGet$language();
    public void realmSet$language(String value);
    public boolean realmGet$isOffline();
    public void realmSet$isOffline(boolean value);
    public boolean realmGet$isWishlisted();
    public void realmSet$isWishlisted(boolean value);
    public long realmGet$purchasedDate();
    public void realmSet$purchasedDate(long value);
    public String realmGet$isssueLocationInSD();
    public void realmSet$isssueLocationInSD(String value);
    public String realmGet$lastIssueID();
    public void realmSet$lastIssueID(String value);
    /**
     * isDeleted is a String, as in PeriodicalsIssue, and not a boolean as in Books.
     */
    public String realmGet$isDeleted();
    public void realmSet$isDeleted(String value);
}
