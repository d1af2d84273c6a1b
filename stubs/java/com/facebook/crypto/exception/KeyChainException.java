/* Stand-in for Conceal (native-only, so not usable here): a key could not be had. */
package com.facebook.crypto.exception;

public class KeyChainException extends Exception {
    public KeyChainException(String message, Throwable cause) {
        super(message, cause);
    }
}
