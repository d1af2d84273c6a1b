/*
 * Holds the payload for requesting a mobile verification code: credentials, the mobile number,
 * reader values and a Vodafone flag. The two static factories fetch authentication and reader
 * values from app-wide helpers at call time, so each model captures their state at that moment.
 * Only the two-argument factory sets the flag.
 */
package com.sellavia.backendservices.model.request.VerificationCode;

import com.sellavia.backendservices.model.request.Authentication;
import com.sellavia.backendservices.model.request.ReaderValues;
import com.sellavia.backendservices.requestobjects.GetAuthenticationObject;
import com.sellavia.utilities.AppUtilities;

public class VerificationCodeRequestModel {
    private Authentication authentication;
    private String mobileNumber;
    private ReaderValues readerValues ;


    /**
     * Defaults to false. The capitalized name stays as it is because a default Gson uses the field
     * name as the JSON key, so renaming the field changes the key that is sent.
     */
    private boolean VerfiyVodafone ;


    /**
     * Builds the same way as the one-argument factory, then copies isPayWithVodafone into the
     * flag.
     */
    public static VerificationCodeRequestModel getVerficationCode(String mobileNumber, boolean isPayWithVodafone) {
        Authentication authentication = GetAuthenticationObject.getAuthenticationObject();
        ReaderValues readerValues = AppUtilities.getReadersValue();

        VerificationCodeRequestModel loginRequestModel = new VerificationCodeRequestModel();
        loginRequestModel.setAuthentication(authentication);
        loginRequestModel.setMobileNumber(mobileNumber);
        loginRequestModel.setReaderValues(readerValues);
        loginRequestModel.setVerfiyVodafone(isPayWithVodafone);
        return loginRequestModel;
    }

    /**
     * Leaves the Vodafone flag at its default false, so models built here carry false for it.
     */
    public static VerificationCodeRequestModel getVerficationCode(String mobileNumber) {
        Authentication authentication = GetAuthenticationObject.getAuthenticationObject();
        ReaderValues readerValues = AppUtilities.getReadersValue();

        VerificationCodeRequestModel loginRequestModel = new VerificationCodeRequestModel();
        loginRequestModel.setAuthentication(authentication);
        loginRequestModel.setMobileNumber(mobileNumber);
        loginRequestModel.setReaderValues(readerValues);
        return loginRequestModel;
    }


    public ReaderValues getReaderValues() {
        return readerValues;
    }

    public void setReaderValues(ReaderValues readerValues) {
        this.readerValues = readerValues;
    }

    public Authentication getAuthentication() {
        return authentication;
    }

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public boolean isVerfiyVodafone() {
        return VerfiyVodafone;
    }

    public void setVerfiyVodafone(boolean verfiyVodafone) {
        VerfiyVodafone = verfiyVodafone;
    }
}
