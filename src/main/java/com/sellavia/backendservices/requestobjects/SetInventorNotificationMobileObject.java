/*
 * Assembles a request carrying a mobile number and its verification code, together with the
 * authentication from GetAuthenticationObject and the current reader values from AppUtilities.
 * Both strings are stored unchanged, with no format or null checks, so any validation has to
 * happen before this call.
 */
package com.sellavia.backendservices.requestobjects;

import com.sellavia.backendservices.model.request.SetInventorNotificationMobileRequestModel;
import com.sellavia.utilities.AppUtilities;

public class SetInventorNotificationMobileObject {

    public static SetInventorNotificationMobileRequestModel getSetInvitorNotificationMobileRequestObject(String msisdn, String verificationNubmber) {
        SetInventorNotificationMobileRequestModel setInventorNotificationMobileRequestModel = new SetInventorNotificationMobileRequestModel();
        setInventorNotificationMobileRequestModel.setAuthentication(GetAuthenticationObject.getAuthenticationObject());
        setInventorNotificationMobileRequestModel.setReaderValues(AppUtilities.getReadersValue());
        setInventorNotificationMobileRequestModel.setMsisdn(msisdn);
        setInventorNotificationMobileRequestModel.setVerificationCode(verificationNubmber);
        return setInventorNotificationMobileRequestModel;
    }
}
