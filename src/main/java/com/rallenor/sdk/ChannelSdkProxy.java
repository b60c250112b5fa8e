/*
 * Forwards each BaseSdk operation to a channel implementation that is created by reflection when
 * this singleton is built. When that class cannot be loaded or constructed, mPrincipal stays null
 * and isExistsPrincipal returns false. Every other method calls through mPrincipal, so callers
 * must check isExistsPrincipal first. Login and logout also handle the server session in
 * CommonApiRequest around the channel's own flow.
 */
package com.rallenor.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.rallenor.http.CommonApiRequest;
import com.rallenor.listener.CertificationCallback;
import com.rallenor.listener.sdk.exit.SdkExitCallback;
import com.rallenor.listener.sdk.init.SdkInitCallback;
import com.rallenor.listener.sdk.login.SdkLoginCallback;
import com.rallenor.listener.sdk.login.SdkLoginSucceedCallback;
import com.rallenor.listener.sdk.pay.SdkPayCallback;
import com.rallenor.listener.sdk.share.SdkShareCallback;
import com.rallenor.model.RoleInfo;
import com.rallenor.model.ShareInfo;
import com.rallenor.model.sdk.SdkPayParams;
import com.rallenor.sdk.base.BaseSdk;

/**
 * Sends every call to the channel's SDK, com.rallenor.channel.ChannelSdk, when a build bundles it.
 */
public class ChannelSdkProxy extends BaseSdk {

    private static final ChannelSdkProxy INSTANCE = new ChannelSdkProxy();
    /**
     * The channel implementation, set once in the constructor and never replaced.
     */
    private BaseSdk mPrincipal;

    private ChannelSdkProxy() {
        try {
            // Needs a no-argument constructor the proxy can reach; any reflective failure leaves
            // mPrincipal null.
            mPrincipal = (BaseSdk) Class.forName("com.rallenor.channel.ChannelSdk").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // the official build: no channel SDK
        }
    }

    public static ChannelSdkProxy getInstance() {
        return INSTANCE;
    }

    public boolean isExistsPrincipal() {
        return mPrincipal != null;
    }

    public void init(Context context, SdkInitCallback callback) {
        mPrincipal.init(context, callback);
    }

    public void login(Context context, SdkLoginCallback callback) {
        // The channel reports its account, which is then logged in on the server. String.valueOf
        // turns the account into text, so a null account becomes "null". A channel failure goes
        // straight to the caller without any server request.
        mPrincipal.login(context, new SdkLoginSucceedCallback(callback) {
            @Override
            public void onSuccess(Object account) {
                // The game's callback receives the server's failure message or the RequestResult,
                // not the channel's account.
                CommonApiRequest.getDefault().login(String.valueOf(account), listener(callback::onFailure, callback::onSuccess));
            }
        });
    }

    public void certification(Context context, boolean showLoading, CertificationCallback callback) {
        mPrincipal.certification(context, showLoading, callback);
    }

    public void pay(Context context, SdkPayParams params, SdkPayCallback callback) {
        mPrincipal.pay(context, params, callback);
    }

    public void share(Context context, ShareInfo shareInfo, SdkShareCallback callback) {
        mPrincipal.share(context, shareInfo, callback);
    }

    public void exit(Context context, SdkExitCallback callback) {
        mPrincipal.exit(context, callback);
    }

    public void logout(Activity context) {
        // Clears the server session before the channel logs out, so isLogin is already false
        // during the channel's logout.
        CommonApiRequest.getDefault().logout();
        mPrincipal.logout(context);
    }

    public boolean isShowFloatWindow() {
        return mPrincipal.isShowFloatWindow();
    }

    public boolean isSupportSwitchAccount() {
        return mPrincipal.isSupportSwitchAccount();
    }

    public void uploadRoleInfo(Context context, RoleInfo roleInfo) {
        mPrincipal.uploadRoleInfo(context, roleInfo);
    }

    public void onCreate(Activity context) {
        mPrincipal.onCreate(context);
    }

    public void onRestart(Activity context) {
        mPrincipal.onRestart(context);
    }

    public void onResume(Activity context) {
        mPrincipal.onResume(context);
    }

    public void onPause(Activity context) {
        mPrincipal.onPause(context);
    }

    public void onStop(Activity context) {
        mPrincipal.onStop(context);
    }

    public void onDestroy(Activity context) {
        mPrincipal.onDestroy(context);
    }

    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        mPrincipal.onActivityResult(context, requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        mPrincipal.onNewIntent(intent);
    }

    /**
     * Overridden so that the event helpers inherited from BaseSdk, such as onRoleUp, reach the
     * channel instead of StatisticsImpl.
     */
    public void onEvent(String name, Object... values) {
        mPrincipal.onEvent(name, values);
    }
}
