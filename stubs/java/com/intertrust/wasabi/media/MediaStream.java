/*
 * Stand-in for the Wasabi DRM runtime (not served here): a decrypting stream over licensed
 * content. No licence is ever granted here, so opening one always fails.
 */
package com.intertrust.wasabi.media;

import com.intertrust.wasabi.ErrorCodeException;

public class MediaStream {
    public enum SourceType { DCF, AES128CBC }

    public static class FormatInfoGeneric {
        public String content_id;
        public byte[] license_data;
        public String ms3_url;
        public long clear_text_size;
    }

    static final int NO_LICENSE = -100003;

    public MediaStream(MediaStreamInterface source, FormatInfoGeneric formatInfo) throws ErrorCodeException {
        throw noLicense(formatInfo);
    }

    public MediaStream(String url, SourceType sourceType, FormatInfoGeneric formatInfo) throws ErrorCodeException {
        throw noLicense(formatInfo);
    }

    private static ErrorCodeException noLicense(FormatInfoGeneric formatInfo) {
        return new ErrorCodeException(NO_LICENSE, "No licence for content "
                + (formatInfo == null ? null : formatInfo.content_id));
    }

    /**
     * Unlike the Wasabi stream, which reports the clear content's size and reads decrypted bytes,
     * getSize and read here always throw with the no-licence code.
     */
    public long getSize() throws ErrorCodeException {
        throw new ErrorCodeException(NO_LICENSE, "Stream not open");
    }

    public int read(byte[] buffer) throws ErrorCodeException {
        throw new ErrorCodeException(NO_LICENSE, "Stream not open");
    }

    public void close() throws ErrorCodeException {
    }
}
