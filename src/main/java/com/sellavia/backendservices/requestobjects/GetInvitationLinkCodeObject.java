/*
 * Builds the invitation-link request from a fresh Authentication, taken from stored user data, and
 * the reader values, with no caller input.
 */
package com.sellavia.backendservices.requestobjects;

import com.sellavia.backendservices.model.request.GetInvitationLinkRequestModel;
import com.sellavia.utilities.AppUtilities;

public class GetInvitationLinkCodeObject {
    public static GetInvitationLinkRequestModel getInvitationlinkRequestOject() {

        GetInvitationLinkRequestModel getInvitationLinkRequestModel = new GetInvitationLinkRequestModel();
        // Each call builds a new timestamped Authentication, so an object built early carries an
        // older timestamp.
        getInvitationLinkRequestModel.setAuthentication(GetAuthenticationObject.getAuthenticationObject());
        getInvitationLinkRequestModel.setReaderValues(AppUtilities.getReadersValue());


        return getInvitationLinkRequestModel;
    }
}
