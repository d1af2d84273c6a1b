package com.sellavia.backendservices.model.request;

/**
 * One section asked for in a What's New request: which item (category, author or publisher id),
 * its category, its kind and how many products to return.
 */
public class WhatsNewItems {
    private int id;
    private int categoryID;
    private String classString;
    private int size;

    public void setId(int id) {
        this.id = id;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public void setClassString(String classString) {
        this.classString = classString;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
