package com.renvanix.util;

import android.app.Activity;

public class UtilsHelper {

    /**
     * The display width in pixels.
     */
    public static int getScreenWidth(Activity activity) {
        // Follows the current orientation, so the value changes when the screen is rotated.
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
