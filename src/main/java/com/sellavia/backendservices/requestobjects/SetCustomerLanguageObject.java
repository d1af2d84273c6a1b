/*
 * Builds a language-change request that pairs the given language id with the authentication from
 * GetAuthenticationObject. No range check is made on langId, so whatever value is passed goes into
 * the model as is.
 */
package com.sellavia.backendservices.requestobjects;

import com.sellavia.backendservices.model.request.Authentication;
import com.sellavia.backendservices.model.request.SetCustomerLanguageRequestModel;

public class SetCustomerLanguageObject {

    public static SetCustomerLanguageRequestModel getCustomerLanguageRequest(int langId) {
        Authentication authentication = GetAuthenticationObject.getAuthenticationObject();
        SetCustomerLanguageRequestModel languageRequestModel = new SetCustomerLanguageRequestModel();
        languageRequestModel.setLanguageId(langId);
        languageRequestModel.setAuthentication(authentication);
        return languageRequestModel;
    }
}
