/*
 * Response holder for one page of periodical issues. It carries a Status, two separate ProductInfo
 * lists (newIssues and mergedIssues), a flag telling whether this page is the last one, and a
 * last-update date kept as a raw String.
 */
package com.sellavia.backendservices.model.response;

import java.util.ArrayList;

public class ListPeriodicalIssues {


    private Status status;
    private ArrayList<ProductInfo> newIssues;
    private ArrayList<ProductInfo> mergedIssues;
    /**
     * Primitive boolean, so it reads false when never set.
     */
    private boolean lastPage;
    /**
     * Held as text; no parsing or date format is applied in this class.
     */
    private String lastUpdateDate;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public ArrayList<ProductInfo> getNewIssues() {
        return newIssues;
    }

    public void setNewIssues(ArrayList<ProductInfo> newIssues) {
        this.newIssues = newIssues;
    }

    public ArrayList<ProductInfo> getMergedIssues() {
        return mergedIssues;
    }

    public void setMergedIssues(ArrayList<ProductInfo> mergedIssues) {
        this.mergedIssues = mergedIssues;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }
}
