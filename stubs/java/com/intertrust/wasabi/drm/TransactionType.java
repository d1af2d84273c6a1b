/* Stand-in for the Wasabi DRM runtime (not served here): the kinds of licence transactions. */
package com.intertrust.wasabi.drm;

public enum TransactionType { PERSONALIZATION, LICENSE_ACQUISITION, SERVICE_TOKEN }
