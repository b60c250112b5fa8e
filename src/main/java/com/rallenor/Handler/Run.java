/*
 * Queues a runnable to run later on the main thread's looper.
 */
package com.rallenor.Handler;

import android.os.Handler;
import android.os.Looper;

public class Run {

    public static void onUiAsync(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
