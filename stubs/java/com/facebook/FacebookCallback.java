/* Stand-in for the Facebook SDK (served only for the old support library here): a sign-in or share outcome. */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
