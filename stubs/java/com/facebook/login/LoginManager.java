/*
 * Stand-in for the Facebook SDK (served only for the old support library here): sign-in. Facebook
 * can't be reached here, so a sign-in ends in the registered callback's onError, on the main thread.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** The callback registered when the answer comes (also one registered right after this) gets it. */
    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.onError(new FacebookException("Facebook sign-in is not available"));
        });
    }

    /** No one is signed in to Facebook here, so there is nothing to end. */
    public void logOut() {
    }
}
