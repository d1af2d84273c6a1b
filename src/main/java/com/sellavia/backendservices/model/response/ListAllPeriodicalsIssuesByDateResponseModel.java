/*
 * Reply carrying a status and the periodical issues as ProductInfo items; newIssues stays null
 * when not filled.
 */
package com.sellavia.backendservices.model.response;

import java.util.ArrayList;

public class ListAllPeriodicalsIssuesByDateResponseModel {
    private Status status;
    private ArrayList<ProductInfo> newIssues;

    public Status getStatus() {
        return status;
    }

    public ArrayList<ProductInfo> getNewIssues() {
        return newIssues;
    }
}
