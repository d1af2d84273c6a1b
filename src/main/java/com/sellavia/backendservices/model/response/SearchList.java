/*
 * Search reply holding only a product list, with no status field.
 */
package com.sellavia.backendservices.model.response;

import java.util.ArrayList;

public class SearchList {
    private ArrayList<ProductInfo> products;

    public ArrayList<ProductInfo> getProducts() {
        return products;
    }
}
