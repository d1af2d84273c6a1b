/*
 * Declares five String accessor pairs for a publisher; as in Author, the follower and book counts
 * are text, so "10" sorts before "9" unless they are parsed.
 */
package io.realm;

public interface PublishersRealmProxyInterface {
    public String realmGet$publisherID();
    public void realmSet$publisherID(String value);
    public String realmGet$publisherName();
    public void realmSet$publisherName(String value);
    public String realmGet$publisherThumbnail();
    public void realmSet$publisherThumbnail(String value);
    public String realmGet$numberOfFollowers();
    public void realmSet$numberOfFollowers(String value);
    public String realmGet$numberOfBooksOnKotob();
    public void realmSet$numberOfBooksOnKotob(String value);
}
