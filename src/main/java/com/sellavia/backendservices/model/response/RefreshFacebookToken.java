/*
 * Response holder for a token refresh, with a Status and an access_token string.
 */
package com.sellavia.backendservices.model.response;

public class RefreshFacebookToken {

    /**
     * Initialized eagerly, so getStatus returns a non-null object unless setStatus(null) is
     * called.
     */
    private Status status = new Status();

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    private String access_token;


    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
