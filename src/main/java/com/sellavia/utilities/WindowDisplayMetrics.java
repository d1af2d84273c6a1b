/*
 * Copies the display size from the application context's resources into static fields; the
 * returned instance carries no state of its own.
 */
package com.sellavia.utilities;

import android.util.DisplayMetrics;

import com.sellavia.MyApplication;

/**
 * The screen size in pixels; getScreenResolution() refreshes screenWidth and screenHeight.
 */
public class WindowDisplayMetrics {

    /**
     * Stays 0 until getScreenResolution has run once.
     */
    public static int screenWidth;
    public static int screenHeight;
    private static final WindowDisplayMetrics instance = new WindowDisplayMetrics();

    public static WindowDisplayMetrics getScreenResolution() {
        DisplayMetrics metrics = MyApplication.getAppContext().getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        return instance;
    }
}
