/*
 * Response listing a borrow bundle's product changes: products added, products deleted, and a last
 * update date kept as a raw string, with a status.
 */
package com.sellavia.backendservices.model.response;

import java.util.ArrayList;

public class BorrowBundleProductsResponseModel {
    private Status status;
    /**
     * Both lists stay null until set, so callers must check for null before iterating.
     */
    private ArrayList<ProductInfo> lstNewProducts;
    private ArrayList<ProductInfo> lstDeletedProducts;
    private String lastUpdateDate;

    public ArrayList<ProductInfo> getLstNewProducts() {
        return lstNewProducts;
    }

    public void setLstNewProducts(ArrayList<ProductInfo> lstNewProducts) {
        this.lstNewProducts = lstNewProducts;
    }

    public ArrayList<ProductInfo> getLstDeletedProducts() {
        return lstDeletedProducts;
    }

    public void setLstDeletedProducts(ArrayList<ProductInfo> lstDeletedProducts) {
        this.lstDeletedProducts = lstDeletedProducts;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
