/*
 * Stand-in for the Wasabi DRM runtime (not served here): the licence store. No licence is ever
 * granted here, so it holds nothing.
 */
package com.intertrust.wasabi.licensestore;

import com.intertrust.wasabi.ErrorCodeException;

public class LicenseStore {
    public LicenseStore() throws ErrorCodeException {
    }

    public String[] enumerateContentIds() throws ErrorCodeException {
        return new String[0];
    }
}
