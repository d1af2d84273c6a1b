package com.sellavia.utilities;

import android.content.Context;
import android.provider.Settings;

import com.sellavia.MyApplication;

/**
 * Provides the id of the current device.
 */
public class DeviceUtilities {
    /**
     * Returns the fixed demo device id for the demo account, otherwise the android id.
     * Falls back to the application context when no context is given.
     */
    public static String getDeviceId(String email, Context context) {
        context = context == null ? MyApplication.getAppContext() : context;
        // email must not be null, because equals is called on it. Only the exact demo address
        // returns the fixed id.
        if (email.equals(ConstantStrings.DEMO_USER_EMAIL))
            return ConstantStrings.DEMO_DEVICE_ID;
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
