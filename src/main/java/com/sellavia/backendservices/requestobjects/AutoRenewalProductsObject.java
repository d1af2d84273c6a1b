/*
 * Builds the request model for listing auto-renewal products by attaching a fresh Authentication
 * from stored user data and the reader values from AppUtilities.
 */
package com.sellavia.backendservices.requestobjects;

import com.sellavia.backendservices.model.request.Authentication;
import com.sellavia.backendservices.model.request.AutoRenewalProductsRequestModel;
import com.sellavia.backendservices.model.request.ReaderValues;
import com.sellavia.utilities.AppUtilities;

public class AutoRenewalProductsObject {


    public static AutoRenewalProductsRequestModel getAutoRenewalProductObject() {
        // Each call builds a new Authentication stamped with the current time, so a model kept and
        // reused later still carries the older timestamp and token.
        Authentication authentication = GetAuthenticationObject.getAuthenticationObject();
        ReaderValues readerValues = AppUtilities.getReadersValue();

        AutoRenewalProductsRequestModel autoRenewalProductsRequestModel = new AutoRenewalProductsRequestModel();
        autoRenewalProductsRequestModel.setReaderValues(readerValues);
        autoRenewalProductsRequestModel.setAuthentication(authentication);


        return autoRenewalProductsRequestModel;
    }
}
