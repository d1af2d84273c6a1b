package com.sellavia.sharedprefrences.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.sellavia.MyApplication;

/**
 * Carries the answers of the bundle subscription steps from one step to the next, in a private
 * preferences file of their own. Text values read "" until saved; auto renewal reads "0" (its
 * box starts unticked). The phone number and the promo code outlive a finished subscription:
 * only clearPromoCodes drops the code.
 */
public class SubscriptionSharedModel {

    private static final String PHONE = "PhoneNumber", TIER = "TierID", PROMO = "PromoCode",
            CODE = "VerificationCode", FREE = "IsFree", AUTO_RENEWAL = "AutoRenewal",
            VERIFY_VODAFONE = "IsVerifyVodafone";

    private static SharedPreferences preferences() {
        return MyApplication.getAppContext().getSharedPreferences("SUBSCRIPTION_PREFRENCES", Context.MODE_PRIVATE);
    }

    private static void save(String key, String value) {
        preferences().edit().putString(key, value).commit();
    }

    public static void savePhoneNumber(String phoneNumber) {
        save(PHONE, phoneNumber);
    }

    public static String getPhoneNumber() {
        return preferences().getString(PHONE, "");
    }

    public static void saveTierID(int tierID) {
        save(TIER, String.valueOf(tierID));
    }

    public static String getTierID() {
        return preferences().getString(TIER, "");
    }

    public static void savePromoCode(String promoCode) {
        save(PROMO, promoCode);
    }

    public static String getPromoCode() {
        return preferences().getString(PROMO, "");
    }

    public static void saveVerficarionCode(String verificationCode) {
        save(CODE, verificationCode);
    }

    public static String getVerficationCodeFromShared() {
        return preferences().getString(CODE, "");
    }

    public static void saveIsFree(String isFree) {
        save(FREE, isFree);
    }

    public static String getisFree() {
        return preferences().getString(FREE, "");
    }

    public static void saveAutoRenewal(String autoRenewal) {
        save(AUTO_RENEWAL, autoRenewal);
    }

    public static String getAutoRenewal() {
        return preferences().getString(AUTO_RENEWAL, "0");
    }

    public static void saveIsVerfiyVodafone(boolean isVerifyVodafone) {
        preferences().edit().putBoolean(VERIFY_VODAFONE, isVerifyVodafone).commit();
    }

    public static boolean getisVerfiyVodafone() {
        return preferences().getBoolean(VERIFY_VODAFONE, false);
    }

    public static void clearPromoCodes() {
        preferences().edit().remove(PROMO).commit();
    }

    /** Clears the step answers: tier, free choice, verification code and flags. */
    public static void clearSubscribitionModelShared() {
        preferences().edit().remove(TIER).remove(FREE).remove(CODE).remove(AUTO_RENEWAL).remove(VERIFY_VODAFONE).commit();
    }
}
