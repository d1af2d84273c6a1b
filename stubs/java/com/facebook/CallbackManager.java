/*
 * Stand-in for the Facebook SDK (served only for the old support library here): routes the result
 * of Facebook's sign-in screen. That screen never opens here, so there is never a result to take.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
