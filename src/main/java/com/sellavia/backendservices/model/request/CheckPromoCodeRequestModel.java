package com.sellavia.backendservices.model.request;

/**
 * Built by GetCheckPromoCodeObject. productId stays null, and so out of the JSON, when the code is
 * checked without a product.
 */
public class CheckPromoCodeRequestModel {
    private Authentication authentication;
    private ReaderValues readerValues;
    private String giftCode;
    private String productId;

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }

    public void setReaderValues(ReaderValues readerValues) {
        this.readerValues = readerValues;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
