/*
 * Declares five pairs of String accessors for author properties, each realmGet$ matched by a
 * realmSet$, with follower and book counts kept as text.
 */
package io.realm;

public interface AuthorRealmProxyInterface {
    public String realmGet$authorID();
    public void realmSet$authorID(String value);
    public String realmGet$authorName();
    public void realmSet$authorName(String value);
    public String realmGet$authorThumbnail();
    public void realmSet$authorThumbnail(String value);
    public String realmGet$numberOfBooksOnSellavia();
    public void realmSet$numberOfBooksOnSellavia(String value);
    public String realmGet$numberOfFollowers();
    public void realmSet$numberOfFollowers(String value);
}
