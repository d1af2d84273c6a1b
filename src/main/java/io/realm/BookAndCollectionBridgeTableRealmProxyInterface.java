/*
 * Declares String accessor pairs that link a book ID to a collection ID, plus the date added as
 * text.
 */
package io.realm;

public interface BookAndCollectionBridgeTableRealmProxyInterface {
    public String realmGet$bookID();
    public void realmSet$bookID(String value);
    public String realmGet$collectionID();
    public void realmSet$collectionID(String value);
    public String realmGet$dateAdded();
    public void realmSet$dateAdded(String value);
}
