/*
 * Reads and writes values in the app-private preferences file "fusion_sdk"; every init call makes
 * a new wrapper, but all wrappers share that one file.
 */
package com.rallenor.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {

    private final SharedPreferences mSp;

    private SpUtil(Context context) {
        mSp = context.getSharedPreferences("fusion_sdk", Context.MODE_PRIVATE);
    }

    public static SpUtil init(Context context) {
        return new SpUtil(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply() makes the value readable at once and writes it to disk later.
        mSp.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }
}
