/*
 * Resolves resource ids from a name and type inside the app's own package.
 */
package com.rallenor.utils;

import android.content.Context;

public class ResIdUtil {

    public static int getId(Context context, String name, String type) {
        // getIdentifier returns 0, not an exception, when nothing matches.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getStyleId(Context context, String name) {
        return getId(context, name, "style");
    }

    public static int getDimenId(Context context, String name) {
        return getId(context, name, "dimen");
    }
}
