/*
 * Login always yields "channel-user"; exit answers true without asking the user.
 */
package com.rallenor.channel;

import android.content.Context;

import com.rallenor.listener.sdk.exit.SdkExitCallback;
import com.rallenor.listener.sdk.login.SdkLoginCallback;
import com.rallenor.sdk.base.BaseSdk;

/**
 * Stand-in for a channel's SDK, which can't be had here: its own account, exit handled by itself, the
 * rest (orders unpaid) as the official SDK. Only the channel-build test has it on the class path.
 */
public class ChannelSdk extends BaseSdk {

    @Override
    public void login(Context context, SdkLoginCallback callback) {
        callback.onSuccess("channel-user");
    }

    @Override
    public void exit(Context context, SdkExitCallback callback) {
        callback.onSuccess(true);
    }
}
