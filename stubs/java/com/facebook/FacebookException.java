/* Stand-in for the Facebook SDK (served only for the old support library here): a failed SDK call. */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
