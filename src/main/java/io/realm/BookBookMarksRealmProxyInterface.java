/*
 * Declares accessors for a bookmark keyed by String IDs, with the page number as text and the
 * creation time as a long.
 */
package io.realm;

public interface BookBookMarksRealmProxyInterface {
    public String realmGet$bookMarkID();
    public void realmSet$bookMarkID(String value);
    public String realmGet$bookID();
    public void realmSet$bookID(String value);
    public String realmGet$pageNumber();
    public void realmSet$pageNumber(String value);
    public long realmGet$createdDatetime();
    public void realmSet$createdDatetime(long value);
}
