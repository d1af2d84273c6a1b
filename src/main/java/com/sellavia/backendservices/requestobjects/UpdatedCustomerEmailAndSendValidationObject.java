/*
 * Provides two request models for the email flow, each with authentication from
 * GetAuthenticationObject: one carries a new address and one carries authentication alone.
 */
package com.sellavia.backendservices.requestobjects;

import com.sellavia.backendservices.model.request.ResendEmailValidationRequestModel;
import com.sellavia.backendservices.model.request.UpdatedCustomerEmailRequestModel;

public class UpdatedCustomerEmailAndSendValidationObject {


    /**
     * newEmail is stored without any format or null check.
     */
    public static UpdatedCustomerEmailRequestModel newEmailRequestModel(String newEmail) {
        UpdatedCustomerEmailRequestModel model = new UpdatedCustomerEmailRequestModel();
        model.setAuthentication(GetAuthenticationObject.getAuthenticationObject());
        model.setNewEmail(newEmail);
        return model;
    }

    /**
     * Carries only authentication, so it needs no arguments.
     */
    public static ResendEmailValidationRequestModel activateMailRequestModel() {
        ResendEmailValidationRequestModel model = new ResendEmailValidationRequestModel();
        model.setAuthentication(GetAuthenticationObject.getAuthenticationObject());
        return model;
    }
}
