/* Stand-in for ThinDownloadManager (not served here): a 5 s timeout, one retry with the timeout doubled. */
package com.thin.downloadmanager;

public class DefaultRetryPolicy implements RetryPolicy {
    private int timeoutMs = 5000;
    private int retries = 1;

    @Override
    public int getCurrentTimeout() {
        return timeoutMs;
    }

    @Override
    public boolean retry() {
        if (retries == 0) return false;
        retries--;
        timeoutMs *= 2;
        return true;
    }
}
