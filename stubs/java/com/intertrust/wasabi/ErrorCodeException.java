/*
 * Stand-in for the Wasabi DRM runtime (a native vendor SDK, not served here): the error every
 * refused runtime call throws, with its code and a recommendation text.
 */
package com.intertrust.wasabi;

public class ErrorCodeException extends Exception {
    private final int errorCode;

    public ErrorCodeException(int errorCode, String message) {
        super(message + " (" + errorCode + ")");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Explanation getExplanation() {
        return new Explanation(getMessage());
    }

    /** Throws for a negative result code, as runtime calls report failures. */
    public static void checkResult(int result) throws ErrorCodeException {
        if (result < 0) throw new ErrorCodeException(result, "Wasabi call failed");
    }

    public static class Explanation {
        private final String text;

        Explanation(String text) {
            this.text = text;
        }

        public String getRecommendationText() {
            return text;
        }
    }
}
