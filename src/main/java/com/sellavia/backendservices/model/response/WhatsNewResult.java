package com.sellavia.backendservices.model.response;

import java.util.ArrayList;

/**
 * One section of a What's New reply; id and className echo the WhatsNewItems asked for.
 */
public class WhatsNewResult {
    private int id;
    private String className;
    private ArrayList<ProductInfo> productsInfo;

    public int getId() {
        return id;
    }

    public String getClassName() {
        return className;
    }

    public ArrayList<ProductInfo> getProductsInfo() {
        return productsInfo;
    }
}
