/*
 * Declares accessors for one tier price, with an int TierId and the tier name in _Ar and _En text.
 */
package io.realm;

public interface BundleRegionPricesRealmProxyInterface {
    public int realmGet$TierId();
    public void realmSet$TierId(int value);
    /**
     * Price is a double, so a decimal amount such as 0.1 is held only approximately.
     */
    public double realmGet$Price();
    public void realmSet$Price(double value);
    public String realmGet$Name_Ar();
    public void realmSet$Name_Ar(String value);
    public String realmGet$Name_En();
    public void realmSet$Name_En(String value);
}
