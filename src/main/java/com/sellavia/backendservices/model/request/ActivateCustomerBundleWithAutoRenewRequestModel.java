package com.sellavia.backendservices.model.request;

import com.sellavia.backendservices.requestobjects.GetAuthenticationObject;
import com.sellavia.utilities.AppUtilities;

/**
 * Request of /ActivateCustomerBundle: subscribes to a bundle on the phone bill, for free when
 * IsFree is "1".
 */
public class ActivateCustomerBundleWithAutoRenewRequestModel {
    private Authentication authentication;
    private ReaderValues readerValues;
    private String MobileNumber;
    private int BundleID;
    private String TierID;
    private String VerificationCode;
    private String IsFree;
    private String IsAutoRenew;
    private String GiftCode;

    /**
     * ActivateCustomerBundlePresenter passes the SMS verification code (its parameter is called
     * promoCode) as verificationCode; the promo code itself comes as giftCode.
     */
    public static ActivateCustomerBundleWithAutoRenewRequestModel subscribeBundle(String mobileNumber, int bundleId,
                                                                                  String tierId, String verificationCode,
                                                                                  String isFree, String isAutoRenew,
                                                                                  String giftCode) {
        ActivateCustomerBundleWithAutoRenewRequestModel requestModel = new ActivateCustomerBundleWithAutoRenewRequestModel();
        requestModel.authentication = GetAuthenticationObject.getAuthenticationObject();
        requestModel.readerValues = AppUtilities.getReadersValue();
        requestModel.MobileNumber = mobileNumber;
        requestModel.BundleID = bundleId;
        requestModel.TierID = tierId;
        requestModel.VerificationCode = verificationCode;
        requestModel.IsFree = isFree;
        requestModel.IsAutoRenew = isAutoRenew;
        requestModel.GiftCode = giftCode;
        return requestModel;
    }
}
