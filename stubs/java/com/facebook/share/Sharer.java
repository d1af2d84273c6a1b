/* Stand-in for the Facebook SDK (served only for the old support library here): sharing. */
package com.facebook.share;

public interface Sharer {
    /** What a successful share reports. */
    final class Result {
        private Result() {
        }
    }
}
