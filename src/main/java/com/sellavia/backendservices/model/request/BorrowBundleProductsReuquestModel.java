/*
 * Builds the request for one borrow bundle's products through a single static factory that fills
 * every field at once, so callers need no setters.
 */
package com.sellavia.backendservices.model.request;

import com.sellavia.backendservices.requestobjects.GetAuthenticationObject;
import com.sellavia.utilities.AppUtilities;

/**
 * Asks for a bundle's products changed since lastUpdateDate (empty on the first load).
 */
public class BorrowBundleProductsReuquestModel {
    private Authentication authentication;
    private ReaderValues readerValues;
    /**
     * No setter exists for this or the other fields, so only the factory below assigns them.
     */
    private int BorrowBundleId;
    private String lastUpdateDate;

    /**
     * Authentication and reader values are read at call time, so build the request just before
     * sending it.
     */
    public static BorrowBundleProductsReuquestModel getAllBorrowBundleProducts(int borrowBundleId, String lastUpdateDate) {
        BorrowBundleProductsReuquestModel requestModel = new BorrowBundleProductsReuquestModel();
        requestModel.authentication = GetAuthenticationObject.getAuthenticationObject();
        requestModel.readerValues = AppUtilities.getReadersValue();
        requestModel.BorrowBundleId = borrowBundleId;
        requestModel.lastUpdateDate = lastUpdateDate;
        return requestModel;
    }
}
