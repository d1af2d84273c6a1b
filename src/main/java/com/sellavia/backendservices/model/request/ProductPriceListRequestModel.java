/*
 * Request for a product's price list, keyed by a String product id, with authentication and reader
 * values. Its static factory fills all three fields; direct construction leaves them null.
 */
package com.sellavia.backendservices.model.request;

import com.sellavia.backendservices.requestobjects.GetAuthenticationObject;
import com.sellavia.utilities.AppUtilities;

public class ProductPriceListRequestModel {

    private Authentication authentication;
    private ReaderValues readerValues;

    /**
     * Gets authentication from GetAuthenticationObject and reader values from AppUtilities on
     * every call, so no request instance is reused between calls; the product id string is stored
     * as given.
     */
    public static ProductPriceListRequestModel getProductPriceListRequestModel(String productId) {
        ProductPriceListRequestModel productPriceListRequestModel = new ProductPriceListRequestModel();
        Authentication authentication = GetAuthenticationObject.getAuthenticationObject();
        ReaderValues readerValues = AppUtilities.getReadersValue();
        productPriceListRequestModel.setAuthentication(authentication);
        productPriceListRequestModel.setReaderValues(readerValues);
        productPriceListRequestModel.setProductId(productId);

        return productPriceListRequestModel;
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

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    /**
     * A String here, while OpenBookInBundleRequestModel keeps its product id as an int.
     */
    private String ProductId;

}
