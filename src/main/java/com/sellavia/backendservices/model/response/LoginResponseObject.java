/*
 * Response holder for a login call, carrying a Status, the linked account as a request-side
 * Authentication object, a device name and a register token, each exposed through plain getters
 * and setters.
 */
package com.sellavia.backendservices.model.response;

import com.sellavia.backendservices.model.request.Authentication;

public class LoginResponseObject {

    private Status status;
    /**
     * Reuses the request model's Authentication type, so changes to that class also change what
     * this response exposes.
     */
    private Authentication linkedAccount;
    private String deviceName;
    private String registerToken;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }


    public Authentication getLinkedAccount() {
        return linkedAccount;
    }

    public void setLinkedAccount(Authentication linkedAccount) {
        this.linkedAccount = linkedAccount;
    }

    public String getRegisterToken() {
        return registerToken;
    }

    public void setRegisterToken(String registerToken) {
        this.registerToken = registerToken;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
