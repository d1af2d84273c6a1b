/*
 * Response for an invitation link request. It holds the invitation code, sharing message, code
 * value and notification mobile as plain strings, with a status. The fields are package-private,
 * so classes in the same package can read them without the getters.
 */
package com.sellavia.backendservices.model.response;

public class GetInvitationLinkResponseModel {
    String invitationCode;
    String sharingMessage;
    Status status;
    String codeValue;
    String notificationMobile;

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getSharingMessage() {
        return sharingMessage;
    }

    public void setSharingMessage(String sharingMessage) {
        this.sharingMessage = sharingMessage;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public void setCodeValue(String codeValue) {
        this.codeValue = codeValue;
    }

    public String getNotificationMobile() {
        return notificationMobile;
    }

    public void setNotificationMobile(String notificationMobile) {
        this.notificationMobile = notificationMobile;
    }
}
