/* Stand-in for ThinDownloadManager (not served here): a download's outcome, told on the main thread. */
package com.thin.downloadmanager;

public interface DownloadStatusListener {
    void onDownloadComplete(int id);

    /** errorCode is the HTTP status of a refused request, or one of ThinDownloadManager's ERROR_ codes. */
    void onDownloadFailed(int id, int errorCode, String errorMessage);

    void onProgress(int id, long totalBytes, long downloadedBytes, int progress);
}
