/*
 * Response listing periodicals in three groups, new, merged and updated products, together with a
 * status and a last update date kept as a string.
 */
package com.sellavia.backendservices.model.response;

import java.util.ArrayList;

public class ListAllPeriodicals
{
    /**
     * The status and all three lists start non-null, so a fresh instance can be iterated without
     * null checks. The setters can still store null.
     */
    private Status status = new Status();
    private ArrayList<ProductInfo> newProducts = new ArrayList<>();
    private ArrayList<ProductInfo> mergedProducts = new ArrayList<>();
    private ArrayList<ProductInfo> updatedProducts = new ArrayList<>();

    /**
     * The only field with no initial value, so it is null until set.
     */
    private String lastUpdateDate;

    public Status getStatus()
    {
        return this.status;
    }

    public void setStatus(Status status)
    {
        this.status = status;
    }

    public ArrayList<ProductInfo> getUpdatedProducts()
    {
        return this.updatedProducts;
    }

    public void setUpdatedProducts(ArrayList<ProductInfo> updatedProducts)
    {
        this.updatedProducts = updatedProducts;
    }

    public ArrayList<ProductInfo> getNewProducts()
    {
        return this.newProducts;
    }

    public void setNewProducts(ArrayList<ProductInfo> newProducts)
    {
        this.newProducts = newProducts;
    }

    public ArrayList<ProductInfo> getMergedProducts()
    {
        return this.mergedProducts;
    }

    public void setMergedProducts(ArrayList<ProductInfo> mergedProducts)
    {
        this.mergedProducts = mergedProducts;
    }

    public String getLastUpdateDate()
    {
        return this.lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate)
    {
        this.lastUpdateDate = lastUpdateDate;
    }
}
