/* Stand-in for the Wasabi DRM runtime (not served here): progress of licence transactions. */
package com.intertrust.wasabi.drm;

public interface TransactionListener {
    void onTransactionBegin(TransactionType type);

    void onTransactionProgress(TransactionType type, int progress, int totalsize);

    void onTransactionEnd(TransactionType type, int result, String message, String jsonHeader);

    void onLicenseDataReceived(byte[] data);
}
