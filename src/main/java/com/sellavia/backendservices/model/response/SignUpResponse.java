package com.sellavia.backendservices.model.response;

/**
 * Only the status is sent back; nothing else in the reply is read.
 */
public class SignUpResponse {
    private Status status;

    public Status getStatus() {
        return status;
    }
}
