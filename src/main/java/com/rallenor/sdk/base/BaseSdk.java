/*
 * Provides the default behaviour of each SDK operation, using CommonApiRequest for server calls
 * and CommonDialog for UI; subclasses override the operations their channel handles differently.
 * Server-backed methods adapt the public callbacks into HttpRequestListenerHelper through
 * listener, so their answers arrive on the main thread. The named event helpers all funnel into
 * onEvent, which hands each event to StatisticsImpl.
 */
package com.rallenor.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.rallenor.common.DeviceDetails;
import com.rallenor.core.FloatWindowManager;
import com.rallenor.http.CommonApiRequest;
import com.rallenor.listener.CertificationCallback;
import com.rallenor.listener.HttpRequestListenerHelper;
import com.rallenor.listener.sdk.exit.SdkExitCallback;
import com.rallenor.listener.sdk.init.SdkInitCallback;
import com.rallenor.listener.sdk.login.SdkLoginCallback;
import com.rallenor.listener.sdk.pay.SdkPayCallback;
import com.rallenor.listener.sdk.share.SdkShareCallback;
import com.rallenor.model.RoleInfo;
import com.rallenor.model.ShareInfo;
import com.rallenor.model.response.LoginInfo;
import com.rallenor.model.response.RequestResult;
import com.rallenor.model.sdk.SdkPayParams;
import com.rallenor.sdk.statistics.StatisticsImpl;
import com.rallenor.utils.WrapStringUtil;
import com.rallenor.widget.CommonDialog;

import java.util.function.Consumer;

/**
 * Every SDK behind FusionSdk; by default the official one.
 */
public abstract class BaseSdk {

    /**
     * Adapts two lambdas into a listener. onError is not overridden, so errors reach onFailure
     * too. The success lambda takes RequestResult<?> because the helper's onSuccess is generic.
     */
    protected static HttpRequestListenerHelper listener(Consumer<String> onFailure, Consumer<RequestResult<?>> onSuccess) {
        return new HttpRequestListenerHelper() {
            @Override
            public void onFailure(String errorMsg) {
                onFailure.accept(errorMsg);
            }

            @Override
            public <T> void onSuccess(RequestResult<T> result) {
                onSuccess.accept(result);
            }
        };
    }

    public void init(Context context, SdkInitCallback callback) {
        // Succeeds at once without doing any work.
        callback.onSuccess();
    }

    public void login(Context context, SdkLoginCallback callback) {
        // Uses the ANDROID_ID cached by DeviceDetails as the account; on success the callback
        // receives the RequestResult.
        CommonApiRequest.getDefault().login(DeviceDetails.getDeviceId(), listener(callback::onFailure, callback::onSuccess));
    }

    public void certification(Context context, boolean showLoading, CertificationCallback callback) {
        // Two empty fields, for the name and the id-card number, are read only when confirm is
        // pressed.
        EditText name = new EditText(context);
        EditText idCard = new EditText(context);
        new CommonDialog.Builder(context)
                .setMessage(WrapStringUtil.getString("sy_certification_title"))
                .setView(name)
                .setView(idCard)
                .setPositiveButton(WrapStringUtil.getString("sy_text_confirm"), view -> {
                    // Built on every confirm even when it will not be shown, so both answer paths
                    // can dismiss it without a check.
                    CommonDialog loading = new CommonDialog.Builder(context)
                            .setMessage(WrapStringUtil.getString("sy_text_loading")).build();
                    if (showLoading) {
                        loading.show();
                    }
                    CommonApiRequest.getDefault().post("certify", listener(msg -> {
                                loading.dismiss();
                                callback.onFailed(msg);
                            }, result -> {
                                loading.dismiss();
                                // Passes the response's logTime flag as the argument of
                                // onSucceeded.
                                callback.onSucceeded(((LoginInfo) result.getData()).isLogTime());
                            }), "name", name.getText().toString(), "idCard", idCard.getText().toString());
                })
                .setNegativeButton(WrapStringUtil.getString("sy_text_cancel"), view -> callback.onCanceled())
                .build().show();
    }

    public void pay(Context context, SdkPayParams params, SdkPayCallback callback) {
        // Reports success whatever data the server returns; the game's callback gets nothing from
        // the response.
        CommonApiRequest.getDefault().post("pay", listener(callback::onFailure, result -> callback.onSuccess()), "orderId", params.orderId);
    }

    public void share(Context context, ShareInfo shareInfo, SdkShareCallback callback) {
        context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, shareInfo.text), null));
        // Success is reported as soon as the chooser is launched, not when the user finishes
        // sharing.
        callback.onSuccess();
    }

    public void exit(Context context, SdkExitCallback callback) {
        // Always reports success with isContinue false and shows nothing.
        callback.onSuccess(false);
    }

    public void logout(Activity context) {
        CommonApiRequest.getDefault().logout();
        // Hides the float button rather than destroying it, so a later show in the same activity
        // reuses it.
        FloatWindowManager.getInstance().hide();
    }

    public boolean isShowFloatWindow() {
        // The float button shows only while a server session exists.
        return CommonApiRequest.getDefault().isLogin();
    }

    public boolean isSupportSwitchAccount() {
        return true;
    }

    public void uploadRoleInfo(Context context, RoleInfo roleInfo) {
    }

    /**
     * The lifecycle hooks below are no-ops for subclasses to override.
     */
    public void onCreate(Activity context) {
    }

    public void onRestart(Activity context) {
    }

    public void onResume(Activity context) {
    }

    public void onPause(Activity context) {
    }

    public void onStop(Activity context) {
    }

    public void onDestroy(Activity context) {
    }

    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    /**
     * Each helper from here on maps a game action to an event name and its arguments and then
     * calls onEvent, so overriding onEvent redirects all of them.
     */
    public void onStartLevel(String levelName) {
        onEvent("onStartLevel", levelName);
    }

    public void onAchieveLevel(String levelName) {
        onEvent("onAchieveLevel", levelName);
    }

    public void onCompleteTutorial(String tutorialId, String tutorialName, boolean success) {
        onEvent("onCompleteTutorial", tutorialId, tutorialName, success);
    }

    public void onInitiateCheckout(String checkoutId, String checkoutName) {
        onEvent("onInitiateCheckout", checkoutId, checkoutName);
    }

    public void onLogEvent(String eventName, Bundle valueToSum) {
        // Uses the caller's event name and passes the whole Bundle as a single value.
        onEvent(eventName, valueToSum);
    }

    public void onPurchase(String content, String currency, String type) {
        onEvent("onPurchase", content, currency, type);
    }

    public void onCompleteRegistration(String registrationMethod) {
        onEvent("onCompleteRegistration", registrationMethod);
    }

    public void onRoleUp(String roleName, String roleLevel) {
        onEvent("onRoleUp", roleName, roleLevel);
    }

    public void onUnlockAchievement(String content, String currency) {
        onEvent("onUnlockAchievement", content, currency);
    }

    public void onStartTutorial(String tutorialId, String tutorialName) {
        onEvent("onStartTutorial", tutorialId, tutorialName);
    }

    public void onUserLogin(String userId) {
        onEvent("onUserLogin", userId);
    }

    // every game event ends here
    public void onEvent(String name, Object... values) {
        // StatisticsImpl logs the event only after the user has agreed; otherwise the event is
        // dropped.
        StatisticsImpl.getInstance().setEvent(name, values);
    }
}
