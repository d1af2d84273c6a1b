package com.sellavia.backendservices.model.request;

/**
 * Request of /getProfileSettings; nothing in the app sends it.
 */
public class ProfileSettingAuthntication {
    private Authentication authentication;

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }
}
