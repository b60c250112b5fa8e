/*
 * Reads build-time flags and the permission list from app resources looked up by name, and holds
 * state flags shared across the SDK. Resource reads go through App.getContext, so they work only
 * after the application's onCreate has run. isLoginOrRegister is overwritten by server responses,
 * sIsAgree gates statistics logging, and sInitSuccess is read by the call-filter rules.
 */
package com.rallenor.config;

import android.content.Context;
import android.content.pm.PackageManager;

import com.rallenor.common.App;
import com.rallenor.utils.ResIdUtil;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class AppConfig {

    public static String isLoginOrRegister = "1";
    private static boolean sIsAgree;
    private static boolean sInitSuccess;

    public static String[] getRequestPermissions() {
        Context context = App.getContext();
        return context.getResources().getStringArray(ResIdUtil.getId(context, "sy_request_permissions", "array"));
    }

    public static boolean getPrivacyDialog() {
        return getBoolean("sy_privacy_dialog");
    }

    public static boolean isOnlyPrivacyDialog() {
        return getBoolean("sy_only_privacy_dialog");
    }

    public static boolean isOverseas() {
        return getBoolean("sy_overseas");
    }

    private static boolean getBoolean(String name) {
        Context context = App.getContext();
        return context.getResources().getBoolean(ResIdUtil.getId(context, name, "bool"));
    }

    public static List<String> checkPermissions(Context context, String[] permissions) {
        // Returns the requested permissions that are not yet granted, in input order; an empty
        // array gives an empty list.
        return Arrays.stream(permissions).filter(permission -> context.checkSelfPermission(permission)
                != PackageManager.PERMISSION_GRANTED).collect(Collectors.toList());
    }

    public static void setIsAgree(boolean isAgree) {
        sIsAgree = isAgree;
    }

    public static boolean isAgree() {
        return sIsAgree;
    }

    public static void initSuccess(boolean success) {
        sInitSuccess = success;
    }

    public static boolean isInitSuccess() {
        return sInitSuccess;
    }
}
