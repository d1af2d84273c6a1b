package com.sellavia.utilities;

import android.os.Bundle;
import android.util.Log;

import com.sellavia.MyApplication;

import java.util.Map;

/**
 * Analytics and error logging in one place: events go to Firebase Analytics and to the log.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void setUserID(String userID) {
        if (MyApplication.mFirebaseAnalytics != null)
            MyApplication.mFirebaseAnalytics.setUserId(userID);
    }

    public static void logEvent(String event) {
        logEvent(event, null);
    }

    /**
     * params is a Bundle or a Map of strings; anything else is logged without parameters.
     */
    public static void logEvent(String event, Object params) {
        Bundle bundle;
        if (params instanceof Bundle) {
            bundle = (Bundle) params;
        } else {
            bundle = new Bundle();
            if (params instanceof Map)
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) params).entrySet())
                    bundle.putString(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        if (MyApplication.mFirebaseAnalytics != null)
            MyApplication.mFirebaseAnalytics.logEvent(event, bundle);
        Log.i(TAG, event);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message == null ? "null" : message);
    }
}
