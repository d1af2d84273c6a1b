package com.sellavia.backendservices.model.response;

/**
 * Only the status is sent back; nothing else in the reply is read.
 */
public class UserSettingsStatus {
    private Status status;
}
