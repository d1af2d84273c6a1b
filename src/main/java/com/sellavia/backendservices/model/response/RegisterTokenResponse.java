/*
 * Reply holding only a register token string, with no status.
 */
package com.sellavia.backendservices.model.response;

public class RegisterTokenResponse {
    private String registerToken;

    public String getRegisterToken() {
        return registerToken;
    }
}
