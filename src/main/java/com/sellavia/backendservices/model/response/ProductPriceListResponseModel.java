/*
 * Serializable response holding a Status, an InEgypt flag and a list of price entries for a
 * product. Each entry is a ProductSubscriptionAndIntervals carrying ids, a numeric price, a
 * loyalty-points price as text, a default flag and a nested SubscriptionType. That
 * SubscriptionType holds Type_En and Type_Ar strings, an interval id, a week count and an id. Both
 * nested classes are non-static inner classes, so every instance is tied to an enclosing
 * ProductPriceListResponseModel.
 */
package com.sellavia.backendservices.model.response;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductPriceListResponseModel implements Serializable {

    private Status status;
    /**
     * Package-private rather than private, so classes in this package can read and write it
     * directly, bypassing isInEgypt and setInEgypt.
     */
    boolean InEgypt;
    private ArrayList<ProductSubscriptionAndIntervals> ProductPriceList;

    public ArrayList<ProductSubscriptionAndIntervals> getProductPriceList() {
        return ProductPriceList;
    }

    public void setProductPriceList(ArrayList<ProductSubscriptionAndIntervals> productPriceList) {
        // No this. is needed: the field ProductPriceList and the parameter productPriceList differ
        // in case, so the assignment targets the field.
        ProductPriceList = productPriceList;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public boolean isInEgypt() {
        return InEgypt;
    }

    public void setInEgypt(boolean inEgypt) {
        InEgypt = inEgypt;
    }

    /**
     * Non-static inner class: code outside the outer class must create it with an enclosing
     * instance, as in model.new ProductSubscriptionAndIntervals().
     */
    public class ProductSubscriptionAndIntervals implements Serializable {

        private String ProductId;
        private String PeriodicalIntrval;
        private int SubscriptionTypeId;
        private String SubscriptionTypeName;

        /**
         * Primitive double, so an unset price reads 0.0, unlike PriceLoyaltyPoints, which is a
         * String and reads null when unset.
         */
        private double PriceLE;


        private String PriceLoyaltyPoints;
        /**
         * Exposed as isDefault and setDefault, so accessor-based code sees this property under the
         * name default rather than IsDefault.
         */
        private boolean IsDefault;
        private SubscriptionType SubscriptionType;

        public String getProductId() {
            return ProductId;
        }

        public void setProductId(String productId) {
            ProductId = productId;
        }

        public int getSubscriptionTypeId() {
            return SubscriptionTypeId;
        }

        public void setSubscriptionTypeId(int subscriptionTypeId) {
            SubscriptionTypeId = subscriptionTypeId;
        }

        public double getPriceLE() {
            return PriceLE;
        }

        public void setPriceLE(double priceLE) {
            PriceLE = priceLE;
        }

        public String getPriceLoyaltyPoints() {
            return PriceLoyaltyPoints;
        }

        public void setPriceLoyaltyPoints(String priceLoyaltyPoints) {
            PriceLoyaltyPoints = priceLoyaltyPoints;
        }

        public boolean isDefault() {
            return IsDefault;
        }

        public void setDefault(boolean aDefault) {
            IsDefault = aDefault;
        }

        public ProductPriceListResponseModel.SubscriptionType getSubscriptionType() {
            return SubscriptionType;
        }

        public void setSubscriptionType(ProductPriceListResponseModel.SubscriptionType subscriptionType) {
            SubscriptionType = subscriptionType;
        }

        public String getSubscriptionTypeName() {
            return SubscriptionTypeName;
        }

        public void setSubscriptionTypeName(String subscriptionTypeName) {
            SubscriptionTypeName = subscriptionTypeName;
        }

        public String getPeriodicalIntrval() {
            return PeriodicalIntrval;
        }

        public void setPeriodicalIntrval(String periodicalIntrval) {
            PeriodicalIntrval = periodicalIntrval;
        }
    }

    /**
     * Also a non-static inner class; NumberOfWeeks and the other int fields read 0 until set.
     */
    public class SubscriptionType {

        private String Type_En;
        private String Type_Ar;

        private int PeriodicalIntervalId;
        private int NumberOfWeeks;
        private int Id;


        public String getType_En() {
            return Type_En;
        }

        public void setType_En(String type_En) {
            Type_En = type_En;
        }

        public String getType_Ar() {
            return Type_Ar;
        }

        public void setType_Ar(String type_Ar) {
            Type_Ar = type_Ar;
        }

        public int getPeriodicalIntervalId() {
            return PeriodicalIntervalId;
        }

        public void setPeriodicalIntervalId(int periodicalIntervalId) {
            PeriodicalIntervalId = periodicalIntervalId;
        }

        public int getNumberOfWeeks() {
            return NumberOfWeeks;
        }

        public void setNumberOfWeeks(int numberOfWeeks) {
            NumberOfWeeks = numberOfWeeks;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }
    }
}
