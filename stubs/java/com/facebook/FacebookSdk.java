/*
 * Stand-in for the Facebook SDK (served only for the old support library here): set-up. Sign-in
 * and sharing can't reach Facebook here and answer on their error path.
 */
package com.facebook;

import android.app.ActivityThread;
import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /** The SDK sets itself up when the app starts; before sdkInitialize, the running app is it. */
    public static synchronized Context getApplicationContext() {
        return applicationContext != null ? applicationContext : ActivityThread.currentApplication();
    }
}
