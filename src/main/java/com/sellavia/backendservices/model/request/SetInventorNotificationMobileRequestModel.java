/*
 * Filled through four setters, with no factory, so a caller must set the authentication and reader
 * values as well as the number and code, or they stay null.
 */
package com.sellavia.backendservices.model.request;

/**
 * Saves the inviter's notification phone (msisdn) once its SMS verification code is known.
 */
public class SetInventorNotificationMobileRequestModel {
    private Authentication authentication;
    private ReaderValues readerValues;
    private String msisdn;
    /**
     * Meant to be the code sent to msisdn; it stays null if its setter is never called.
     */
    private String verificationCode;

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }

    public void setReaderValues(ReaderValues readerValues) {
        this.readerValues = readerValues;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
