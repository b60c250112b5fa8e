/*
 * Reports play time to the server's time path every 60 seconds on the main thread. enable always
 * cancels any pending report first, so calling it twice never doubles the schedule. Each report
 * reposts itself, and stop removes the pending one.
 */
package com.rallenor.core;

import android.os.Handler;
import android.os.Looper;

import com.rallenor.http.CommonApiRequest;

public class PlayTimerManager {

    private static final PlayTimerManager INSTANCE = new PlayTimerManager();
    private static final int MINUTE = 60;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            CommonApiRequest.getDefault().post("time", null, "seconds", "" + MINUTE);
            mHandler.postDelayed(this, MINUTE * 1000);
        }
    };

    public static PlayTimerManager getInstance() {
        return INSTANCE;
    }

    public void enable(boolean enable) {
        stop();
        if (enable) {
            mHandler.postDelayed(mReport, MINUTE * 1000);
        }
    }

    public void stop() {
        mHandler.removeCallbacks(mReport);
    }
}
