/*
 * Throwable that carries the backend Status returned for a request whose status code marked a
 * failure.
 */
package com.sellavia.network;

import com.sellavia.backendservices.model.response.Status;

public class CustomException extends Throwable {

    Status status;

    public CustomException(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
