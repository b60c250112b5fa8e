/*
 * Hides the status and navigation bars of a window; with the sticky flag, a swipe shows them only
 * briefly.
 */
package com.rallenor.utils;

import android.view.View;
import android.view.Window;

public class WindowUtil {

    public static void immersionNavigationAndStatus(Window window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
