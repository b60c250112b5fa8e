/*
 * Maps lifecycle and account calls to fixed event names, all passing through setEvent, the single
 * place where the user's agreement is checked.
 */
package com.rallenor.sdk.statistics;

import android.app.Activity;

import com.rallenor.config.AppConfig;
import com.rallenor.log.Logger;

import java.util.Arrays;

/**
 * Stand-in for the ad attribution service, which can't be had here: once the user has agreed, each
 * event goes to the log.
 */
public class StatisticsImpl {

    private static final StatisticsImpl INSTANCE = new StatisticsImpl();

    public static StatisticsImpl getInstance() {
        return INSTANCE;
    }

    public void onCreate(Activity activity) {
        setEvent("onCreate");
    }

    public void onRestart() {
        setEvent("onRestart");
    }

    public void onStart() {
        setEvent("onStart");
    }

    public void onResume() {
        setEvent("onResume");
    }

    public void onPause() {
        setEvent("onPause");
    }

    public void onStop() {
        setEvent("onStop");
    }

    public void onDestroy() {
        setEvent("onDestroy");
    }

    public void setRegisterAccountID(String uid) {
        // Registration and login carry the uid as their single value.
        setEvent("register", uid);
    }

    public void setLoginSuccess(String uid) {
        setEvent("login", uid);
    }

    public void setEvent(String event, Object... values) {
        // Events sent before agreement are dropped, not queued; setEvent("onRoleUp", "Knight",
        // "5") logs statistics onRoleUp [Knight, 5].
        if (AppConfig.isAgree()) {
            Logger.i("statistics %s %s", event, Arrays.toString(values));
        }
    }
}
