/*
 * Acts as the single entry point a game calls, passing each operation to a backing implementation
 * chosen once at construction: the channel proxy when it reports a principal, otherwise the
 * official SDK. Init, login, share and pay first go through an SdkCallFilter keyed by operation
 * name, while lifecycle and analytics calls go straight through, with statistics and float-window
 * updates added around them. Init first settles privacy consent and runtime permissions, storing
 * the outcome under the preference key "isPermission", then runs doInit. Login success adds an age
 * check, statistics, optional real-name certification and the play timer before the caller hears
 * back. uploadRoleInfo and logout return early unless AppConfig.isInitSuccess() holds.
 */
package com.rallenor.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.rallenor.Handler.Run;
import com.rallenor.common.App;
import com.rallenor.common.DeviceDetails;
import com.rallenor.config.AppConfig;
import com.rallenor.core.FloatWindowManager;
import com.rallenor.core.PlayTimerManager;
import com.rallenor.core.UnderAgeDialog;
import com.rallenor.http.CommonApiRequest;
import com.rallenor.listener.CertificationCallback;
import com.rallenor.listener.HttpRequestListenerHelper;
import com.rallenor.listener.RequestPermissionCallback;
import com.rallenor.listener.sdk.exit.SdkExitCallback;
import com.rallenor.listener.sdk.exit.SdkExitSucceedCallback;
import com.rallenor.listener.sdk.init.SdkInitCallback;
import com.rallenor.listener.sdk.login.SdkLoginCallback;
import com.rallenor.listener.sdk.login.SdkLoginSucceedCallback;
import com.rallenor.listener.sdk.pay.SdkPayCallback;
import com.rallenor.listener.sdk.privacy.SdkPrivacyDialogCallback;
import com.rallenor.listener.sdk.share.SdkShareCallback;
import com.rallenor.listener.sdk.underage.SdkUnderAgeDialogCallback;
import com.rallenor.log.Logger;
import com.rallenor.model.RoleInfo;
import com.rallenor.model.ShareInfo;
import com.rallenor.model.response.LoginInfo;
import com.rallenor.model.response.RequestResult;
import com.rallenor.model.sdk.SdkPayParams;
import com.rallenor.permission.PermissionDialog;
import com.rallenor.permission.PermissionTitleDialog;
import com.rallenor.sdk.base.BaseSdk;
import com.rallenor.sdk.call.SdkCallFilter;
import com.rallenor.sdk.call.rule.InitFilterRule;
import com.rallenor.sdk.call.rule.LoginFilterRule;
import com.rallenor.sdk.call.rule.PayFilterRule;
import com.rallenor.sdk.call.rule.ShareFilterRule;
import com.rallenor.sdk.statistics.StatisticsImpl;
import com.rallenor.utils.PermissionHelper;
import com.rallenor.utils.ResIdUtil;
import com.rallenor.utils.SpUtil;
import com.rallenor.utils.WindowUtil;
import com.rallenor.utils.WrapStringUtil;
import com.rallenor.widget.CommonDialog;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description 融合SDK
 */
public class FusionSdk extends BaseSdk {

    /**
     * Mirrors the "isPermission" preference: true means the consent dialog should appear at the
     * next init. It becomes false after agreeing or when no privacy dialog is configured, and true
     * again on refusal.
     */
    public boolean isPermission = true;
    /**
     * Weak reference to the context from the last init, so the no-argument logout can reach it
     * without keeping the activity alive. It stays null until init runs, and get() can return null
     * once the context is collected.
     */
    private WeakReference<Context> mContextRef;
    /**
     * Backing implementation that every delegated call reaches. It is fixed by the constructor
     * unless setRealSdk replaces it.
     */
    private BaseSdk mRealSdk;
    /**
     * Wraps init, login, share and pay, each matched to its rule class by the operation name given
     * here.
     */
    private SdkCallFilter mCallFilter;
    private SpUtil sp;
    private PermissionDialog permissionDialog;
    private PermissionTitleDialog permissionTitleDialog;

    /**
     * Two-digit hour ("HH") of the most recent login timestamp, written by checkAntiAddiction on
     * every login.
     */
    public static String newMonth = "";

    /**
     * Runs once through Holder, so the channel-or-official choice is made a single time per
     * process.
     */
    private FusionSdk() {
        if (ChannelSdkProxy.getInstance().isExistsPrincipal()) {
            /**
             * 存在渠道主体时直接走渠道逻辑
             */
            mRealSdk = ChannelSdkProxy.getInstance();
        } else {
            mRealSdk = OfficialSdk.getInstance();
        }

        // The four string keys must match the operation names SdkCallFilter uses when it looks up
        // a rule.
        mCallFilter = new SdkCallFilter.Builder()
                .filterRule("init", InitFilterRule.class)
                .filterRule("login", LoginFilterRule.class)
                .filterRule("share", ShareFilterRule.class)
                .filterRule("pay", PayFilterRule.class)
                .build();
    }

    /**
     * Holder idiom: the JVM initialises Holder, and so runs the constructor, exactly once, on the
     * first getInstance call.
     */
    private static class Holder {
        @SuppressLint("StaticFieldLeak")
        private static final FusionSdk INSTANCE = new FusionSdk();
    }

    public static FusionSdk getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void init(final Context context,
                     final SdkInitCallback callback) {

        // Kept only as a weak reference; init is also where sp is first created for later calls.
        mContextRef = new WeakReference<>(context);
        //已经同意过了不再弹出
        sp = SpUtil.init(context);
        // Defaults to true, so a first launch with no stored value goes down the consent path.
        boolean needPermission = sp.getBoolean("isPermission", true);
        // Counts the entries checkPermissions returns for the configured list; with no list, or an
        // empty result, every dialog and request below is skipped.
        int permissionsCount = AppConfig.getRequestPermissions() != null ? AppConfig.checkPermissions(context, AppConfig
                .getRequestPermissions()).size() : 0;
        // Nothing left to ask for, so consent is marked given and init proceeds at once.
        if (permissionsCount == 0) {
            AppConfig.setIsAgree(true);
            doInit(context, callback);
        } else {
            // A stored false means an earlier launch already settled consent, so the else branch
            // below treats it as agreed.
            if (needPermission) {
                // A configured privacy dialog must be accepted before anything else; refusing ends
                // the process.
                if (AppConfig.getPrivacyDialog()) {
                    new PermissionDialog(context, ResIdUtil.getStyleId(context, "custom_dialog"), new SdkPrivacyDialogCallback() {
                        @Override
                        public void onSuccess() {
                            AppConfig.setIsAgree(true);

                            // In privacy-only mode the runtime permission request is skipped after
                            // consent.
                            if (AppConfig.isOnlyPrivacyDialog()) {
                                doInit(context, callback);
                            } else {
                                // Created lazily and reused if init is called again.
                                if (permissionTitleDialog == null) {
                                    permissionTitleDialog = new PermissionTitleDialog();
                                }
                                // The title dialog stays up while the system request runs and is
                                // closed in the result callback. doInit runs whatever was actually
                                // granted.
                                permissionTitleDialog.showDialog(context);
                                PermissionHelper.requestPermissions(context, AppConfig.getRequestPermissions(), new RequestPermissionCallback() {
                                    @Override
                                    public void onResult(String[] permissions, String[] grantedPermissions) {
                                        permissionTitleDialog.close();
                                        doInit(context, callback);
                                    }
                                });
                            }

                            // Runs right after the steps above are started, not after they finish,
                            // so the next launch skips the dialog even if this one never completes
                            // init.
                            isPermission = false;
                            sp.putBoolean("isPermission", isPermission);
                        }

                        @Override
                        public void onFailure(String msg) {
                            AppConfig.setIsAgree(false);
                            isPermission = true;
                            sp.putBoolean("isPermission", isPermission);
                            // Refusal terminates the process; the preference stays true, so the
                            // dialog appears again on the next launch.
                            System.exit(0);
                        }
                    }).show();
                } else {
                    // With no privacy dialog, consent is first set false but the stored flag
                    // becomes false. On the next launch that takes the branch that sets consent
                    // true without asking.
                    AppConfig.setIsAgree(false);
                    isPermission = false;
                    sp.putBoolean("isPermission", isPermission);

                    // doInit runs from the result callback regardless of which permissions were
                    // granted.
                    PermissionHelper.requestPermissions(context, AppConfig.getRequestPermissions(), (permissions, grantedPermissions) -> doInit(context, callback));
                }
            } else {
                sp.putBoolean("isPermission", false);
                AppConfig.setIsAgree(true);
                doInit(context, callback);
            }

        }

    }

    /**
     * The context must be an Activity, since statistics receives it through a cast that throws
     * otherwise.
     */
    private void doInit(final Context context, final SdkInitCallback callback) {
        DeviceDetails.init(context);
        //统计初始化
        StatisticsImpl.getInstance().onCreate((Activity) context);
        // The filter applies the "init" rule and then calls mRealSdk. This wrapper records init
        // success before forwarding, so uploadRoleInfo and logout work even when the caller passed
        // no callback.
        mCallFilter.init(context, mRealSdk,
                new SdkInitCallback() {

                    @Override
                    public void onSuccess() {
                        AppConfig.initSuccess(true);

                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        Logger.d("Init failed: %s", msg);

                        if (callback != null) {
                            callback.onFailure(msg);
                        }
                    }
                });
    }

    /**
     * 游戏防沉迷
     *
     * @param context
     * @param age
     * @param timestamp
     */
    private void checkAntiAddiction(Context context, int age, int timestamp) {
        // Stores the age for later reads, then acts only when age is under 18. On Friday to Sunday
        // at hour 20 the exit dialog is delayed to the next full hour; at any other hour or on any
        // other day it shows at once. Example: a Saturday 20:45 timestamp gives (60 - 45) * 60 *
        // 1000 = 900000 ms, so the dialog appears at 21:00.
        sp = SpUtil.init(context);
        sp.putInt("age", age);
        // Hour and weekday are read in the device's default time zone, not the server's.
        newMonth = timeToHour(timestamp);
        if (age < 18) {
            if (isFridayToSunday(timestamp)) {
                if (timeToHour(timestamp).equals("20")) {
                    // A no-argument Handler posts to the calling thread's Looper, so the delayed
                    // dialog runs on that thread.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            showUnderAgeDialog(
                                    context, WrapStringUtil.getString("sy_text_underage_message"),
                                    WrapStringUtil.getString("sy_text_confirm"));
                        }
                    }, (60 - Integer.parseInt(timeToMinute(timestamp))) * 60 * 1000);
                } else {
                    showUnderAgeDialog(context, WrapStringUtil.getString("sy_text_underage_message"),
                            WrapStringUtil.getString("sy_text_confirm"));
                }

            } else {
                showUnderAgeDialog(context, WrapStringUtil.getString("sy_text_underage_message"),
                        WrapStringUtil.getString("sy_text_confirm"));
            }
        }
    }

    /**
     * 未成年弹窗
     *
     * @param context
     * @param content
     * @param positive
     */
    private void showUnderAgeDialog(Context context, String content, String positive) {
        // Confirming closes the dialog and ends the process with System.exit(0).
        UnderAgeDialog underAgeDialog = new UnderAgeDialog();
        underAgeDialog.showDialog(context, content, positive, new SdkUnderAgeDialogCallback() {
            public void onSuccess() {
                underAgeDialog.close();
                System.exit(0);
            }
        });
    }

    /**
     * 时间戳转分钟
     *
     * @param timestamp
     * @return mm
     */
    private String timeToMinute(int timestamp) {
        // The timestamp is in seconds. Multiplying by 1000L makes the product a long, because a
        // value such as 1700000000 * 1000 would exceed the int range.
        return new SimpleDateFormat("mm").format(new Date(timestamp * 1000L));
    }

    /**
     * 时间戳转小时
     *
     * @param timestamp
     * @return HH
     */
    private String timeToHour(int timestamp) {
        // Yields "00" to "23" in the default time zone; checkAntiAddiction compares it with the
        // literal "20".
        return new SimpleDateFormat("HH").format(new Date(timestamp * 1000L));
    }

    /**
     * 根据时间戳判断是否为周五、周六或周日
     *
     * @param timestamp
     * @return
     */
    private boolean isFridayToSunday(int timestamp) {
        Date date = new Date(timestamp * 1000L);  // 单位秒
        // getDay returns 0 for Sunday through 6 for Saturday in local time, so 5, 6 and 0 cover
        // Friday to Sunday.
        int weekday = date.getDay();
        // getDay() 中周日为 0
        if (weekday == 5 || weekday == 6 || weekday == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void certification(Context context, boolean showLoading, CertificationCallback callback) {
        // Also used by the login flow below, which relies on the real implementation's callbacks
        // to decide the login result.
        mRealSdk.certification(context, showLoading, callback);
    }

    @Override
    public boolean isShowFloatWindow() {
        return mRealSdk.isShowFloatWindow();
    }

    @Override
    public boolean isSupportSwitchAccount() {
        return mRealSdk.isSupportSwitchAccount();
    }

    @Override
    public void login(final Context context, final SdkLoginCallback callback) {
        doLogin(context, callback);
    }

    /**
     * The filter applies the "login" rule before mRealSdk logs in. Only success is overridden
     * here; SdkLoginSucceedCallback, built from the caller's callback, handles the other outcomes.
     */
    private void doLogin(final Context context, final SdkLoginCallback callback) {
        mCallFilter.login(
                context, mRealSdk,
                new SdkLoginSucceedCallback(callback) {
                    @Override
                    public void onSuccess(final Object data) {
                        //显示悬浮按钮
                        FloatWindowManager.getInstance().show((Activity) context);

                        // Unchecked cast: the real implementation must deliver a RequestResult
                        // whose data is a LoginInfo, or loginInfo use below fails.
                        RequestResult<LoginInfo> info = (RequestResult<LoginInfo>) data;
                        final LoginInfo loginInfo = info.getData();
                        Log.i("jill", "isRealName:" + ChannelSdkProxy.getInstance().isExistsPrincipal() + ",age=" + loginInfo.getAge());

                        //渠道登录按成年处理
                        if (ChannelSdkProxy.getInstance().isExistsPrincipal()) {
                            // Channel logins are passed a fixed age of 20, so checkAntiAddiction never
                            // shows the under-age dialog for them.
                            FusionSdk.this.checkAntiAddiction(context, 20, loginInfo.getTimestamp());
                        } else {
                            // Official logins use the server-reported age, so under 18 can trigger
                            // the exit dialog.
                            FusionSdk.this.checkAntiAddiction(context, loginInfo.getAge(), loginInfo.getTimestamp());
                        }

                        // "0" is recorded as a new registration; any other value is recorded as a
                        // login.
                        if (AppConfig.isLoginOrRegister.equals("0")) {
                            StatisticsImpl.getInstance().setRegisterAccountID(loginInfo.getUid());
                        } else {
                            StatisticsImpl.getInstance().setLoginSuccess(loginInfo.getUid());
                        }

                        // Certification is attempted only for domestic builds, accounts not yet
                        // real-named, a non-empty valid value and non-visitors. Otherwise the
                        // timer follows isLogTime and login succeeds right away.
                        if (!AppConfig.isOverseas()
                                && !loginInfo.isRealName()
                                && !TextUtils.isEmpty(loginInfo.getValid())
                                && !loginInfo.isVisitor()) {
                            // Decides whether a failed or cancelled certification turns the whole
                            // login into a failure.
                            final boolean mustCertification = loginInfo.isMustRealName();
                            FusionSdk.this.certification(context, mustCertification, new CertificationCallback() {
                                @Override
                                public void onSucceeded(boolean isMustRealname) {
                                    //实名成功后按回调结果开启计时
                                    PlayTimerManager.getInstance().enable(isMustRealname);
                                    // The caller hears of success only after certification
                                    // finishes, receiving the original login data.
                                    if (callback != null) {
                                        callback.onSuccess(data);
                                    }
                                }

                                // Mandatory certification: the timer is disabled and the caller
                                // gets a failure even though the underlying login succeeded.
                                // Optional: the timer follows isLogTime and the caller gets
                                // success with the login data.
                                private void certificationFailed(String errorMsg, boolean mustCertification,
                                                                 SdkLoginCallback callback, LoginInfo loginInfo) {
                                    Logger.d(errorMsg);

                                    if (mustCertification) {
                                        PlayTimerManager.getInstance().enable(false);

                                        if (callback != null) {
                                            callback.onFailure(WrapStringUtil.getString("sy_certification_failed"));
                                        }
                                    } else {
                                        PlayTimerManager.getInstance().enable(loginInfo.isLogTime());

                                        if (callback != null) {
                                            callback.onSuccess(data);
                                        }
                                    }
                                }

                                @Override
                                public void onCanceled() {
                                    // Cancelling is handled exactly as a failure, using the
                                    // generic failure text.
                                    certificationFailed(WrapStringUtil.getString("sy_certification_failed"),
                                            mustCertification, callback, loginInfo);
                                }

                                @Override
                                public void onFailed(String msg) {
                                    certificationFailed(msg, mustCertification, callback, loginInfo);
                                }
                            });
                        } else {
                            // Without certification the timer flag comes straight from the login
                            // response.
                            PlayTimerManager.getInstance().enable(loginInfo.isLogTime());

                            if (callback != null) {
                                callback.onSuccess(data);
                            }
                        }
                    }
                });
    }

    @Override
    public void onStartLevel(String levelName) {
        mRealSdk.onStartLevel(levelName);
    }

    @Override
    public void onAchieveLevel(String levelName) {
        mRealSdk.onAchieveLevel(levelName);
    }

    @Override
    public void onCompleteTutorial(String tutorialId, String tutorialName, boolean success) {
        mRealSdk.onCompleteTutorial(tutorialId, tutorialName, success);
    }

    @Override
    public void onInitiateCheckout(String checkoutId, String checkoutName) {
        mRealSdk.onInitiateCheckout(checkoutId, checkoutName);
    }

    @Override
    public void onLogEvent(String eventName, Bundle valueToSum) {
        mRealSdk.onLogEvent(eventName, valueToSum);
    }

    @Override
    public void onPurchase(String content, String currency, String type) {
        mRealSdk.onPurchase(content, currency, type);
    }

    @Override
    public void onCompleteRegistration(String registrationMethod) {
        mRealSdk.onCompleteRegistration(registrationMethod);
    }

    @Override
    public void onRoleUp(String roleName, String roleLevel) {
        mRealSdk.onRoleUp(roleName, roleLevel);
    }

    @Override
    public void onUnlockAchievement(String content, String currency) {
        mRealSdk.onUnlockAchievement(content, currency);
    }

    @Override
    public void onStartTutorial(String tutorialId, String tutorialName) {
        mRealSdk.onStartTutorial(tutorialId, tutorialName);
    }

    @Override
    public void onUserLogin(String userId) {
        mRealSdk.onUserLogin(userId);
    }

    @Override
    public void uploadRoleInfo(final Context context, RoleInfo roleInfo) {
        // Role data is dropped entirely until init has succeeded.
        if (!AppConfig.isInitSuccess()) {
            return;
        }

        // roleInfo is read directly here, so it must be non-null even though logRoleUpEvent checks
        // for null.
        StatisticsImpl.getInstance().setEvent(roleInfo.sceneId);
        logRoleUpEvent(roleInfo);
        // The server upload is asynchronous and its outcome is only logged; the delegation below
        // runs without waiting for it.
        CommonApiRequest.getDefault()
                .uploadRoleInfo(context, roleInfo, new HttpRequestListenerHelper() {
                    @Override
                    public void onError(String errorMsg) {
                        Logger.i("上传角色信息：%s", errorMsg);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        Logger.i("上传角色信息：%s", errorMsg);
                    }

                    @Override
                    public <T> void onSuccess(RequestResult<T> result) {
                        Logger.i("上传角色信息：%s", result.getMsg());
                    }
                });

        mRealSdk.uploadRoleInfo(context, roleInfo);
    }

    /**
     * Only the "levelUp" scene also reports a role-up event to the real implementation.
     */
    private void logRoleUpEvent(RoleInfo roleInfo) {
        if(roleInfo == null){
            return;
        }

        String sceneId = roleInfo.sceneId;

        if("levelUp".equals(sceneId)){
            onRoleUp(roleInfo.roleName, roleInfo.roleLevel);
        }
    }

    @Override
    public void logout(Activity context) {
        if (!AppConfig.isInitSuccess()) {
            return;
        }

        // The play timer is stopped before the real implementation logs out, and only after init
        // has succeeded.
        PlayTimerManager.getInstance().stop();
        mRealSdk.logout(context);
    }


    @Override
    public void pay(Context context, SdkPayParams params, SdkPayCallback callback) {
        // Payment passes the "pay" rule first; the caller's callback is handed through unchanged.
        mCallFilter.pay(context, mRealSdk, params, callback);
    }

    @Override
    public void share(Context context, ShareInfo shareInfo, SdkShareCallback callback) {
        mCallFilter.share(context, mRealSdk, shareInfo, callback);
    }

    @Override
    public void onCreate(Activity context) {
        // Immersive navigation and status bars are applied to every created activity before
        // delegating.
        WindowUtil.immersionNavigationAndStatus(context.getWindow());
        mRealSdk.onCreate(context);
    }

    @Override
    public void onRestart(Activity context) {
        StatisticsImpl.getInstance().onRestart();
        mRealSdk.onRestart(context);
    }


    @Override
    public void onResume(Activity context) {
        //在onResume中添加悬浮按钮
        Run.onUiAsync(() -> FloatWindowManager.getInstance().show(context));
        // Resume reports both onResume and onStart to statistics; the float window is shown
        // through a post to the UI thread.
        StatisticsImpl.getInstance().onResume();
        StatisticsImpl.getInstance().onStart();
        mRealSdk.onResume(context);
    }

    @Override
    public void onPause(Activity context) {
        // Hidden on pause so the float window never lingers over another app.
        Run.onUiAsync(() -> FloatWindowManager.getInstance().hide());
        StatisticsImpl.getInstance().onPause();
        mRealSdk.onPause(context);
    }

    @Override
    public void onStop(Activity context) {
        StatisticsImpl.getInstance().onStop();
        mRealSdk.onStop(context);
    }

    @Override
    public void onDestroy(Activity context) {
        if (App.getCurActivity() == null) {
            // The float window is torn down only when App reports no current activity, so
            // destroying one of several activities keeps it.
            Run.onUiAsync(() -> FloatWindowManager.getInstance().destroy());
        }
        StatisticsImpl.getInstance().onDestroy();
        mRealSdk.onDestroy(context);
    }


    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        mRealSdk.onActivityResult(context, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        mRealSdk.onNewIntent(intent);
    }

    /**
     * Fallback exit prompt. Positive calls onSuccess(false), negative calls onCancel, and the
     * width comes from the "dp_300" dimension.
     */
    private void defaultExit(final Context context,
                             final SdkExitCallback callback) {

        CommonDialog dialog = new CommonDialog.Builder(context)
                .setWidth(context.getResources()
                        .getDimensionPixelOffset(ResIdUtil.getDimenId(context, "dp_300")))
                .setMessage(WrapStringUtil.getString("sy_exit_dialog_msg"))
                .setPositiveButton(WrapStringUtil.getString("sy_exit_dialog_positive"), view -> {
                    if (callback != null) {
                        callback.onSuccess(false);
                    }
                })
                .setNegativeButton(WrapStringUtil.getString("sy_exit_dialog_negative"), view -> {
                    if (callback != null) {
                        callback.onCancel();
                    }
                })
                .build();

        dialog.show();
    }

    @Override
    public void exit(final Context context, final SdkExitCallback callback) {
        // The real implementation decides first. isContinue true forwards onSuccess(true) with no
        // dialog, while false shows the default confirmation dialog.
        mRealSdk.exit(context, new SdkExitSucceedCallback(callback) {

            @Override
            public void onSuccess(boolean isContinue) {
                if (isContinue) {
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                } else {
                    FusionSdk.this.defaultExit(context, callback);
                }
            }
        });
    }

    public void logout() {
        // Requires an earlier init so mContextRef is set; the stored context must also be an
        // Activity for this cast.
        logout((Activity) mContextRef.get());
    }

    /**
     * Affects every later delegated call; the call filter and its rules stay as built.
     */
    public void setRealSdk(BaseSdk sdk) {
        this.mRealSdk = sdk;
    }
}
