/*
 * Stand-in for the Facebook SDK (served only for the old support library here): posting to
 * Facebook, which can't be reached here, so a share ends in the callback's onError, on the main
 * thread.
 */
package com.facebook.share;

import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareContent;

public final class ShareApi {
    private ShareApi() {
    }

    public static void share(ShareContent content, FacebookCallback<Sharer.Result> callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onError(new FacebookException("Sharing to Facebook is not available")));
    }
}
