/*
 * Declares accessor pairs for a single periodical issue, tied to its periodical only through the
 * String periodicalID. Every value is a String except isOffline, a boolean, and purchaseDate, a
 * long.
 */
package io.realm;

public interface PeriodicalsIssueRealmProxyInterface {
    public String realmGet$ID();
    public void realmSet$ID(String value);
    public String realmGet$periodicalID();
    public void realmSet$periodicalID(String value);
    public String realmGet$author();
    public void realmSet$author(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$storeURL();
    public void realmSet$storeURL(String value);
    public String realmGet$thumbnail();
    public void realmSet$thumbnail(String value);
    public String realmGet$ContentType();
    public void realmSet$ContentType(String value);
    public String realmGet$contentPrice();
    public void realmSet$contentPrice(String value);
    public String realmGet$IssueDate();
    public void realmSet$IssueDate(String value);
    public String realmGet$locationOnSDCard();
    public void realmSet$locationOnSDCard(String value);
    public String realmGet$lang();
    public void realmSet$lang(String value);
    public String realmGet$encryptionKey();
    public void realmSet$encryptionKey(String value);
    /**
     * isDeleted is a String here, unlike the boolean isDeleted of Books, so a deletion check
     * compares text.
     */
    public String realmGet$isDeleted();
    public void realmSet$isDeleted(String value);
    public String realmGet$isPublicDomain();
    public void realmSet$isPublicDomain(String value);
    public boolean realmGet$isOffline();
    public void realmSet$isOffline(boolean value);
    public String realmGet$lastUpdatedTimestamp();
    public void realmSet$lastUpdatedTimestamp(String value);
    /**
     * purchaseDate lacks the d found in the purchasedDate of Books and Periodicals, so each
     * accessor name must be used exactly as written.
     */
    public long realmGet$purchaseDate();
    public void realmSet$purchaseDate(long value);
    public String realmGet$sizeInBytes();
    public void realmSet$sizeInBytes(String value);
}
