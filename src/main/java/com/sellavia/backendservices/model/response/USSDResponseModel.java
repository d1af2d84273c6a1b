package com.sellavia.backendservices.model.response;

/**
 * Reply of /GetLinkUSSDToCustomer: the subscription period, as raw date strings.
 */
public class USSDResponseModel {
    private Status status;
    private String StartDate;
    private String EndDate;

    public String getStartDate() {
        return StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }
}
