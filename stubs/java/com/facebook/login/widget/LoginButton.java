/*
 * Stand-in for the Facebook SDK (served only for the old support library here): the sign-in
 * button. Facebook can't be reached here, so a click ends in the registered callback's onError,
 * on the main thread.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import java.util.List;

public class LoginButton extends Button {
    private FacebookCallback<LoginResult> callback;
    private List<String> readPermissions;
    private Fragment fragment;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> post(() -> {
            if (callback != null) callback.onError(new FacebookException("Facebook sign-in is not available"));
        }));
    }

    public void setReadPermissions(List<String> permissions) {
        readPermissions = permissions;
    }

    /** The fragment whose onActivityResult gets the sign-in screen's result. */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }
}
