/*
 * Static factory that builds a CheckPromoCodeRequestModel from a promo code, optionally with a
 * product id, and fills authentication from GetAuthenticationObject and reader values from
 * AppUtilities.
 */
package com.sellavia.backendservices.model.request;

import com.sellavia.backendservices.requestobjects.GetAuthenticationObject;
import com.sellavia.utilities.AppUtilities;

public class GetCheckPromoCodeObject {
    /**
     * The promo code is stored through setGiftCode; authentication and reader values are fetched
     * on every call, not cached in this class.
     */
    public static CheckPromoCodeRequestModel getCheckPromoCodeRequest(String promoCode, String productId) {
        CheckPromoCodeRequestModel requestModel = new CheckPromoCodeRequestModel();
        requestModel.setGiftCode(promoCode);
        requestModel.setProductId(productId);
        Authentication authentication = GetAuthenticationObject.getAuthenticationObject();
        ReaderValues readerValues = AppUtilities.getReadersValue();
        requestModel.setAuthentication(authentication);
        requestModel.setReaderValues(readerValues);
        return requestModel;
    }
    /**
     * Works like the two-argument form but never calls setProductId, so the product id keeps
     * whatever value a new CheckPromoCodeRequestModel starts with.
     */
    public static CheckPromoCodeRequestModel getCheckPromoCodeRequest(String promoCode) {
        CheckPromoCodeRequestModel requestModel = new CheckPromoCodeRequestModel();
        requestModel.setGiftCode(promoCode);
        Authentication authentication = GetAuthenticationObject.getAuthenticationObject();
        ReaderValues readerValues = AppUtilities.getReadersValue();
        requestModel.setAuthentication(authentication);
        requestModel.setReaderValues(readerValues);
        return requestModel;
    }
}
