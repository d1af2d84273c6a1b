/* Stand-in for the Facebook SDK (served only for the old support library here): a signed-in session. */
package com.facebook;

public final class AccessToken {
    private final String token;

    AccessToken(String token) {
        this.token = token;
    }

    /** No one is ever signed in to Facebook here. */
    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getToken() {
        return token;
    }
}
