/*
 * Builds the USSD request model from stored authentication, reader values, the msisSDN value and a
 * package id.
 */
package com.sellavia.backendservices.requestobjects;

import com.sellavia.backendservices.model.request.Authentication;
import com.sellavia.backendservices.model.request.ReaderValues;
import com.sellavia.backendservices.model.request.USSDRequestModel;
import com.sellavia.utilities.AppUtilities;

public class GetUSSDRequestObbject {


    public static USSDRequestModel getUSSDUssdRequestModel(String msisSDN, int PackageID, int productDetailID) {

        USSDRequestModel ussdRequestModel = new USSDRequestModel();

        Authentication authentication = GetAuthenticationObject.getAuthenticationObject();
        ReaderValues readerValues = AppUtilities.getReadersValue();

        ussdRequestModel.setAuthentication(authentication);
        ussdRequestModel.setReaderValues(readerValues);
        ussdRequestModel.setMsisdn(msisSDN);
        // PackageID is stored as the request's current bundle id, and msisSDN is passed through as
        // the msisdn field with no formatting.
        ussdRequestModel.setCurrentBundleId(PackageID);

        return ussdRequestModel;

    }
}
