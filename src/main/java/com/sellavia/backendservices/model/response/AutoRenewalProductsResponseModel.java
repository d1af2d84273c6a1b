/*
 * Response listing auto-renewal products in two groups, periodicals and borrow bundles, with a
 * status. The two constructors leave the lists in different states, so callers should not assume
 * both lists are non-null.
 */
package com.sellavia.backendservices.model.response;

import com.sellavia.presentation.manage_auto_renewals.item.AutoRenewalProduct;

import java.util.ArrayList;
import java.util.List;

public class AutoRenewalProductsResponseModel {
    Status status;
    List<AutoRenewalProduct> Periodicals;
    List<AutoRenewalProduct> BorrowBundles;

    /**
     * Starts both lists empty, so both getters return non-null lists on a new instance.
     */
    public AutoRenewalProductsResponseModel() {
        Periodicals  = new ArrayList<>();
         BorrowBundles= new ArrayList<>();
    }

    /**
     * Sets only status and Periodicals, so BorrowBundles stays null here. The empty list is
     * replaced at once by the argument, so Periodicals ends up as whatever was passed, null
     * included.
     */
    public AutoRenewalProductsResponseModel(Status status, List<AutoRenewalProduct> autoRenewalProducts) {
        this.status = status;
        Periodicals  = new ArrayList<>();
        this.Periodicals = autoRenewalProducts;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public List<AutoRenewalProduct> getPeriodicals() {
        return Periodicals;
    }

    public void setPeriodicals(List<AutoRenewalProduct> periodicals) {
        Periodicals = periodicals;
    }

    public List<AutoRenewalProduct> getBorrowBundles() {
        return BorrowBundles;
    }

    public void setBorrowBundles(List<AutoRenewalProduct> borrowBundles) {
        BorrowBundles = borrowBundles;
    }
}
