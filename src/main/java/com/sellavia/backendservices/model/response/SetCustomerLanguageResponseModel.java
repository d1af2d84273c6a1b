/*
 * Response holder that carries only a Status object, through a package-private field with
 * accessors.
 */
package com.sellavia.backendservices.model.response;

public class SetCustomerLanguageResponseModel {

    Status status;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
