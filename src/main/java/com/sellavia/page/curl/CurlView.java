package com.sellavia.page.curl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A page-curl view. BookView keeps a field of this type but does not use it, so it is a plain
 * view.
 */
public class CurlView extends View {

    public CurlView(Context context) {
        super(context);
    }

    public CurlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
