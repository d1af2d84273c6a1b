package com.sellavia.backendservices.model.request;

import com.sellavia.backendservices.requestobjects.GetAuthenticationObject;
import com.sellavia.utilities.AppUtilities;

/**
 * Request of /BuyNow: buys a product on the phone bill once the SMS code sent to the phone is
 * known.
 */
public class BuyNowRequestModel {
    private Authentication authentication;
    private ReaderValues readerValues;
    private String MobileNumber;
    private String VerificationCode;
    private String ProductId;
    private int SubscriptionTypeId;
    private int IsAutoRenew;
    private String GiftCode;

    /**
     * The parameters are named for what BuyABookDialogFragment passes through BuyBookPresenter,
     * whose own parameter names differ: the SMS code, the content key, the price tier, the
     * auto-renewal flag (0 or 1) and the promo code.
     */
    public static BuyNowRequestModel getBuyNowRequestModelRequestModel(String mobileNumber, String verificationCode,
                                                                       String productId, int subscriptionTypeId,
                                                                       int isAutoRenew, String giftCode) {
        BuyNowRequestModel requestModel = new BuyNowRequestModel();
        requestModel.authentication = GetAuthenticationObject.getAuthenticationObject();
        requestModel.readerValues = AppUtilities.getReadersValue();
        requestModel.MobileNumber = mobileNumber;
        requestModel.VerificationCode = verificationCode;
        requestModel.ProductId = productId;
        requestModel.SubscriptionTypeId = subscriptionTypeId;
        requestModel.IsAutoRenew = isAutoRenew;
        requestModel.GiftCode = giftCode;
        return requestModel;
    }
}
