/*
 * Looks up a string resource by name via App's context; an unknown name yields id 0, on which
 * getString throws.
 */
package com.rallenor.utils;

import android.content.Context;

import com.rallenor.common.App;

public class WrapStringUtil {

    public static String getString(String name) {
        Context context = App.getContext();
        return context.getString(ResIdUtil.getId(context, name, "string"));
    }
}
