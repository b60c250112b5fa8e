/*
 * Formats messages with String.format and writes them to the debug or info log under one fixed
 * tag.
 */
package com.rallenor.log;

import android.util.Log;

public class Logger {

    private static final String TAG = "FusionSdk";

    public static void d(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    public static void i(String format, Object... args) {
        Log.i(TAG, String.format(format, args));
    }
}
