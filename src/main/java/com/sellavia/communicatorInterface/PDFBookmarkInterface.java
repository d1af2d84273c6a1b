package com.sellavia.communicatorInterface;

import android.content.Intent;

/**
 * The method name differs from onActivityResult, so implementing this does not override the
 * framework callback.
 */
public interface PDFBookmarkInterface {

    // receives an activity result forwarded by the hosting activity
    void onActivityResult2(int requestCode, int resultCode, Intent data);
}
