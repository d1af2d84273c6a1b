/*
 * Declares String accessors for a collection's ID, name and order; because order is text, "10"
 * sorts before "2".
 */
package io.realm;

public interface CollectionRealmProxyInterface {
    public String realmGet$collectionID();
    public void realmSet$collectionID(String value);
    public String realmGet$collectionName();
    public void realmSet$collectionName(String value);
    public String realmGet$collectionOrder();
    public void realmSet$collectionOrder(String value);
}
