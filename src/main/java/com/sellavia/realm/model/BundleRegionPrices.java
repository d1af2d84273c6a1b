/*
 * Holds one price entry for a bundle: a tier id, a double price and the tier name in Arabic and
 * English. It has no primary key, so rows are told apart only by the BundleItem list that links to
 * them.
 */
package com.sellavia.realm.model;

import io.realm.RealmObject;

public class BundleRegionPrices extends RealmObject {
    private double Price;
    private int TierId;
    private String Name_Ar;
    private String Name_En;

    public BundleRegionPrices() {

    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public int getTierId() {
        return TierId;
    }

    public void setTierId(int tierId) {
        TierId = tierId;
    }

    public String getName_Ar() {
        return Name_Ar;
    }

    public void setName_Ar(String name_Ar) {
        Name_Ar = name_Ar;
    }

    public String getName_En() {
        return Name_En;
    }

    public void setName_En(String name_En) {
        Name_En = name_En;
    }

}
