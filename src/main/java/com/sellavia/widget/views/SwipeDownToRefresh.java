/*
 * The colour scheme is set in the constructor, and the one-argument constructor routes here, so
 * instances made in code or from a layout look alike.
 */
package com.sellavia.widget.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The app's pull-to-refresh layout, in the app's accent colours.
 */
public class SwipeDownToRefresh extends SwipeRefreshLayout {

    public SwipeDownToRefresh(Context context) {
        this(context, null);
    }

    public SwipeDownToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(0xFFD32F2F, 0xFF1976D2);
    }
}
