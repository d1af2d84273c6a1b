/*
 * Scans incoming SMS broadcasts for a verification message from a fixed sender name, cuts the code
 * out of the text and passes it to a listener registered through bindListener. The listener lives
 * in a static field, so a single binding serves every receiver instance and stays until it is
 * replaced.
 */
package com.sellavia.backendservices.sms_receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

public class SMSReceiver extends BroadcastReceiver {
    private static SMSListener mListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data = intent.getExtras();
        Object[] pdus = (Object[]) data.get("pdus");
        String verificationCode = "";
        // Each PDU is parsed on its own, but verificationCode is not reset between PDUs. If a
        // later matching PDU fails extraction, the code taken from an earlier one is passed to the
        // listener again.
        for (int i = 0; i < pdus.length; i++) {
            SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdus[i]);
            if (sms.getOriginatingAddress().equalsIgnoreCase("Sellavia")) {
                String messageText = sms.getMessageBody();
                if (messageText.contains("كود التأكيد الخاص بك هو") ||
                        messageText.contains("your verification code is")) {
                    try {
                        // The code follows the last colon and a single space
                        verificationCode = messageText.substring(messageText.lastIndexOf(":") + 2);
                    } catch (StringIndexOutOfBoundsException ex) {
                        Log.e("SMSReceiver", "StringIndexOutOfBoundsException " + ex);
                    }
                    if (mListener != null && !verificationCode.isEmpty()) {
                        mListener.messageReceived(verificationCode);
                        // abortBroadcast only affects ordered broadcasts, where it stops
                        // lower-priority receivers from getting this SMS once the code has been
                        // handed over.
                        abortBroadcast();
                    }
                }
            }
        }
    }

    public static void bindListener(SMSListener listener) {
        mListener = listener;
    }

    public static SMSListener getmListener() {
        return mListener;
    }

}
