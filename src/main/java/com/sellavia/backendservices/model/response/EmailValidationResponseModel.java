/*
 * Response holder that carries only a status for an email validation call.
 */
package com.sellavia.backendservices.model.response;

public class EmailValidationResponseModel {

    Status status;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
