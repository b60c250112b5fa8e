/*
 * Keeps process-wide static references to the application and to an activity, so code without a
 * Context can reach them. The application instance is stored in onCreate, which then registers
 * itself for activity lifecycle events. Only creation and destruction are tracked; the other
 * callbacks are empty.
 */
package com.rallenor.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class App extends Application implements Application.ActivityLifecycleCallbacks {

    private static App sContext;
    private static Activity sCurActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        registerActivityLifecycleCallbacks(this);
    }

    public static Context getContext() {
        return sContext;
    }

    public static Activity getCurActivity() {
        return sCurActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The last created activity wins, which is not necessarily the one in front.
        sCurActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is the one held, so destroying an older activity
        // keeps the reference to a newer one.
        if (sCurActivity == activity) {
            sCurActivity = null;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
