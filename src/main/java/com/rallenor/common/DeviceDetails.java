/*
 * Caches the device's Settings.Secure ANDROID_ID; getDeviceId returns null until init has run with
 * a Context.
 */
package com.rallenor.common;

import android.content.Context;
import android.provider.Settings;

public class DeviceDetails {

    private static String sDeviceId;

    public static void init(Context context) {
        sDeviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceId() {
        return sDeviceId;
    }
}
