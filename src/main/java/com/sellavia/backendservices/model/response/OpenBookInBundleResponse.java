package com.sellavia.backendservices.model.response;

/**
 * Only the status is sent back; nothing else in the reply is read.
 */
public class OpenBookInBundleResponse {
    private Status status;
}
