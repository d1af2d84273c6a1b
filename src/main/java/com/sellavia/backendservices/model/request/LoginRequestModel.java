/*
 * Login request whose only content is an Authentication; the static factory fills it from a user
 * name, password and device id through GetAuthenticationObject.
 */
package com.sellavia.backendservices.model.request;

import com.sellavia.backendservices.requestobjects.GetAuthenticationObject;

public class LoginRequestModel {
    public static LoginRequestModel getLoginRequestModel(String userName, String password, String deviceId) {
        LoginRequestModel requestModel = new LoginRequestModel();
        requestModel.setAuthentication(GetAuthenticationObject.getAuthenticationObject(userName, password, deviceId));
        return requestModel;
    }

    public Authentication getAuthentication() {
        return authentication;
    }

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }

    /**
     * Stays null on a plain new LoginRequestModel until it is set, so the factory is the route
     * that assigns it.
     */
    private Authentication authentication;


}
