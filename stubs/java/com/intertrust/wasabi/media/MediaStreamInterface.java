/* Stand-in for the Wasabi DRM runtime (not served here): an app-supplied source of protected data. */
package com.intertrust.wasabi.media;

import com.intertrust.wasabi.ErrorCodeException;

public interface MediaStreamInterface {
    void close();

    String getContentType() throws ErrorCodeException;

    long getSize() throws ErrorCodeException;

    int read(byte[] buffer) throws ErrorCodeException;

    void seek(long position) throws ErrorCodeException;

    long tell() throws ErrorCodeException;
}
