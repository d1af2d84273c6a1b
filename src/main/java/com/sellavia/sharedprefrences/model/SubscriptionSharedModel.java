package com.sellavia.sharedprefrences.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.sellavia.MyApplication;

/**
 * Keeps the values chosen along the subscription and buying steps in a preferences file of their
 * own. The phone number outlives a finished or cancelled subscription (it also pre-fills the
 * profile and the buying dialog); the promo code is cleared on its own.
 */
public class SubscriptionSharedModel {

    private static final String PREFS = "SUBSCRIPTION_PREFRENCES";
    private static final String PHONE_NUMBER = "phoneNumber";
    private static final String PROMO_CODE = "promoCode";
    private static final String TIER_ID = "tierID";
    private static final String IS_FREE = "isFree";
    private static final String AUTO_RENEWAL = "autoRenewal";
    private static final String VERIFICATION_CODE = "verificationCode";
    private static final String IS_VERIFY_VODAFONE = "isVerfiyVodafone";

    private static SharedPreferences prefs() {
        return MyApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void save(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    public static void savePhoneNumber(String phoneNumber) {
        save(PHONE_NUMBER, phoneNumber);
    }

    /**
     * "" until a number is saved.
     */
    public static String getPhoneNumber() {
        return prefs().getString(PHONE_NUMBER, "");
    }

    public static void savePromoCode(String promoCode) {
        save(PROMO_CODE, promoCode);
    }

    /**
     * "" until a code is saved or after clearPromoCodes.
     */
    public static String getPromoCode() {
        return prefs().getString(PROMO_CODE, "");
    }

    public static void clearPromoCodes() {
        prefs().edit().remove(PROMO_CODE).commit();
    }

    public static void saveTierID(int tierID) {
        save(TIER_ID, String.valueOf(tierID));
    }

    public static String getTierID() {
        return prefs().getString(TIER_ID, "");
    }

    /**
     * "1" for the free trial, "0" otherwise.
     */
    public static void saveIsFree(String isFree) {
        save(IS_FREE, isFree);
    }

    public static String getisFree() {
        return prefs().getString(IS_FREE, "0");
    }

    /**
     * "1" or "0", as the auto-renewal checkbox is set.
     */
    public static void saveAutoRenewal(String autoRenewal) {
        save(AUTO_RENEWAL, autoRenewal);
    }

    public static String getAutoRenewal() {
        return prefs().getString(AUTO_RENEWAL, "0");
    }

    public static void saveVerficarionCode(String verificationCode) {
        save(VERIFICATION_CODE, verificationCode);
    }

    public static String getVerficationCodeFromShared() {
        return prefs().getString(VERIFICATION_CODE, "");
    }

    public static void saveIsVerfiyVodafone(boolean isVerfiyVodafone) {
        prefs().edit().putBoolean(IS_VERIFY_VODAFONE, isVerfiyVodafone).commit();
    }

    public static boolean getisVerfiyVodafone() {
        return prefs().getBoolean(IS_VERIFY_VODAFONE, false);
    }

    /**
     * Forgets the tier, the free and auto-renewal flags, the verification code and the Vodafone
     * flag; the phone number and the promo code stay.
     */
    public static void clearSubscribitionModelShared() {
        prefs().edit().remove(TIER_ID).remove(IS_FREE).remove(AUTO_RENEWAL)
                .remove(VERIFICATION_CODE).remove(IS_VERIFY_VODAFONE).commit();
    }
}
