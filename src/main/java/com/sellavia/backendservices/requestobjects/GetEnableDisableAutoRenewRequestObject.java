/*
 * Builds the enable-or-disable auto-renew request for one recurring payment, combining stored
 * authentication, reader values, the payment id and the caller's boolean action.
 */
package com.sellavia.backendservices.requestobjects;

import com.sellavia.backendservices.model.request.Authentication;
import com.sellavia.backendservices.model.request.EnableDisableAutoRenewRequestModel;
import com.sellavia.backendservices.model.request.ReaderValues;
import com.sellavia.utilities.AppUtilities;

public class GetEnableDisableAutoRenewRequestObject {

    public static EnableDisableAutoRenewRequestModel getEnableDisableAutoRenewRequest(int recurrningPaymrntId, boolean action) {

        EnableDisableAutoRenewRequestModel enableDisableAutoRenewRequestModel = new EnableDisableAutoRenewRequestModel();

        // Authentication is built from stored user data at this moment, so its timestamp reflects
        // when the request object was created, not when it is sent.
        Authentication authentication = GetAuthenticationObject.getAuthenticationObject();
        ReaderValues readerValues = AppUtilities.getReadersValue();


        enableDisableAutoRenewRequestModel.setRecurringPaymrntId(recurrningPaymrntId);
        enableDisableAutoRenewRequestModel.setReaderValues(readerValues);
        enableDisableAutoRenewRequestModel.setAuthentication(authentication);
        enableDisableAutoRenewRequestModel.setAction(action);


        return enableDisableAutoRenewRequestModel;
    }
}
