/*
 * Response holder for an account link call: a status and a list of product info entries. Both stay
 * null until a setter or deserialization fills them.
 */
package com.sellavia.backendservices.model.response;

import java.util.ArrayList;

public class AccountLinkResponse {
    private ArrayList<ProductInfo> mergedProducts;
    private Status status;
    public ArrayList<ProductInfo> getMergedProducts() {
        return mergedProducts;
    }
    public void setMergedProducts(ArrayList<ProductInfo> mergedProducts) {
        this.mergedProducts = mergedProducts;
    }
    public Status getStatus() {
        return status;
    }
    public void setStatus(Status status) {
        this.status = status;
    }
}
