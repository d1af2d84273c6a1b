/*
 * Same single-field shape as RegisterTokenResponse: just a register token, no status.
 */
package com.sellavia.backendservices.model.response;

public class RegisterTokenString {
    private String registerToken;

    public String getRegisterToken() {
        return registerToken;
    }
}
