/*
 * Declares an int id accessor pair and a String category accessor pair.
 */
package io.realm;

public interface WhatsNewCategoryRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$category();
    public void realmSet$category(String value);
}
