package com.sellavia.backendservices.model.response.VerificationCode;

import com.sellavia.backendservices.model.response.Status;

/**
 * Reply of /MobileVerificationCode; only its status matters.
 */
public class VerficationCodeResponseObject {
    private Status status;
}
