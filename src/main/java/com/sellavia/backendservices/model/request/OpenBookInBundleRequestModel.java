/*
 * Request for opening a book inside a bundle, identified by an int bundle id and an int product id
 * alongside authentication and reader values. The static factory is the only code here that fills
 * all four; a plain constructor leaves the two objects null and both ids at 0.
 */
package com.sellavia.backendservices.model.request;

import com.sellavia.backendservices.requestobjects.GetAuthenticationObject;
import com.sellavia.utilities.AppUtilities;

public class OpenBookInBundleRequestModel {
    /**
     * Fetches authentication from GetAuthenticationObject and reader values from AppUtilities on
     * each call, then copies the two ids; for example, openBookInBundleRequestModel(12, 345)
     * yields getBundleID() 12 and getProductId() 345.
     */
    public static OpenBookInBundleRequestModel openBookInBundleRequestModel(int bundleId, int productId) {
        Authentication authentication = GetAuthenticationObject.getAuthenticationObject();
        ReaderValues readerValues = AppUtilities.getReadersValue();
        OpenBookInBundleRequestModel requestModel = new OpenBookInBundleRequestModel();
        requestModel.setAuthentication(authentication);
        requestModel.setReaderValues(readerValues);
        requestModel.setBundleID(bundleId);
        requestModel.setProductId(productId);
        return requestModel;
    }

    public Authentication getAuthentication() {
        return authentication;
    }

    public void setAuthentication(Authentication authentication) {
        this.authentication = authentication;
    }

    public ReaderValues getReaderValues() {
        return readerValues;
    }

    public void setReaderValues(ReaderValues readerValues) {
        this.readerValues = readerValues;
    }

    private Authentication authentication;
    private ReaderValues readerValues;

    public int getBundleID() {
        return BundleID;
    }

    public void setBundleID(int bundleId) {
        BundleID = bundleId;
    }

    private int BundleID;

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    private int ProductId;
}
