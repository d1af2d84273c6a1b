/*
 * Callback through which the SMS receiver hands over an extracted verification code.
 */
package com.sellavia.backendservices.sms_receiver;

public interface SMSListener {

    void messageReceived(String messageText);
}
