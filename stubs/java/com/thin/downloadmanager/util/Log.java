/* Stand-in for ThinDownloadManager (not served here): its log helper, writing to android.util.Log. */
package com.thin.downloadmanager.util;

public final class Log {
    private Log() {
    }

    public static int e(String tag, String msg) {
        return android.util.Log.e(tag, msg);
    }

    public static int i(String tag, String msg) {
        return android.util.Log.i(tag, msg);
    }
}
