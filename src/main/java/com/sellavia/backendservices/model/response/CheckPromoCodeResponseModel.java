/*
 * Response to a promo code check: a status plus nested gift card data with an amount, a currency,
 * a percentage and a flag saying whether it is a percentage.
 */
package com.sellavia.backendservices.model.response;

public class CheckPromoCodeResponseModel {

    Status status;
    GetGiftCardMainData GiftCardMainData;

    public GetGiftCardMainData getGiftCardMainData() {
        return GiftCardMainData;
    }

    public void setGiftCardMainData(GetGiftCardMainData giftCardMainData) {
        GiftCardMainData = giftCardMainData;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Static nested class, so it can be created without an enclosing response. Its fields are
     * package-private.
     */
    public static class GetGiftCardMainData{
        int Amount;
        String Currency;
        int Percentage;
        boolean IsPercentage;

        public boolean isPercentage() {
            return IsPercentage;
        }

        /**
         * setPercentage is overloaded, so the argument type picks the field. setPercentage(true)
         * changes IsPercentage, while setPercentage(10) changes Percentage.
         */
        public void setPercentage(boolean percentage) {
            IsPercentage = percentage;
        }

        public int getAmount() {
            return Amount;
        }

        public void setAmount(int amount) {
            Amount = amount;
        }

        public int getPercentage() {
            return Percentage;
        }

        public void setPercentage(int percentage) {
            Percentage = percentage;
        }

        public String getCurrency() {
            return Currency;
        }

        public void setCurrency(String currency) {
            Currency = currency;
        }

    }
}
