/*
 * Response for activating a customer bundle with auto-renew: a status, start and end dates kept as
 * raw strings, and external promo code data.
 */
package com.sellavia.backendservices.model.response;

public class ActivateCustomerBundleWithAutoRenewResponseModel {
    private Status status;

    private String StartDate;
    private String EndDate;
    /**
     * Starts as an empty object, so getExternalPromoCode is non-null on a new instance until
     * setExternalPromoCode replaces it, possibly with null.
     */
    ExternalPromoCodeResponseModel externalPromoCode = new ExternalPromoCodeResponseModel();

    public ExternalPromoCodeResponseModel getExternalPromoCode() {
        return externalPromoCode;
    }

    public void setExternalPromoCode(ExternalPromoCodeResponseModel externalPromoCode) {
        this.externalPromoCode = externalPromoCode;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }
}
