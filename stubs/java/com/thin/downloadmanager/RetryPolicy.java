/* Stand-in for ThinDownloadManager (not served here): how long to wait for the server, how often to retry. */
package com.thin.downloadmanager;

public interface RetryPolicy {
    /** Connect and read timeout of the next attempt, in milliseconds. */
    int getCurrentTimeout();

    /** Called after an attempt failed to reach the server: true to try again. */
    boolean retry();
}
