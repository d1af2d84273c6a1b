/*
 * Response for an immediate purchase: a status and external promo code data. The promo code starts
 * as an empty object, so its getter is non-null until replaced.
 */
package com.sellavia.backendservices.model.response;

public class BuyNowResponseModel {
    private Status status;
    ExternalPromoCodeResponseModel externalPromoCode = new ExternalPromoCodeResponseModel();

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public ExternalPromoCodeResponseModel getExternalPromoCode() {
        return externalPromoCode;
    }

    public void setExternalPromoCode(ExternalPromoCodeResponseModel externalPromoCode) {
        this.externalPromoCode = externalPromoCode;
    }
}
