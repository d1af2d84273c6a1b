package com.sellavia.backendservices.model.response;

/**
 * Sent with status 10000: a message about the promo code the purchase earned.
 */
public class ExternalPromoCodeResponseModel {
    private String message;

    public String getMessage() {
        return message;
    }
}
