package com.sellavia.backendservices.model.request;

import com.sellavia.backendservices.requestobjects.GetAuthenticationObject;
import com.sellavia.utilities.AppUtilities;

/**
 * Request of /ListAllBorrowBundles and /ListSubscribedBorrowBundles: only who asks.
 */
public class BorrowedBundleRequestModel {
    private Authentication authentication;
    private ReaderValues readerValues;

    /**
     * Reads the current authentication and reader values at call time.
     */
    public static BorrowedBundleRequestModel getAllBorrowedBundles() {
        BorrowedBundleRequestModel requestModel = new BorrowedBundleRequestModel();
        requestModel.authentication = GetAuthenticationObject.getAuthenticationObject();
        requestModel.readerValues = AppUtilities.getReadersValue();
        return requestModel;
    }
}
