/*
 * Drives FusionSdk from a Robolectric activity against the local Backend, with the test itself as
 * every callback, so each result lands in answers in arrival order. setUp gives each test a fresh
 * device id and resets init and login state. The helpers run init, consent, permission and
 * real-name certification, and await pumps the main looper until background replies arrive.
 * Assertions compare answers, Backend account records, started intents and the statistics log.
 */
package com.rallenor.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.*;
import android.provider.Settings;
import android.view.*;
import android.widget.EditText;

import com.rallenor.config.AppConfig;
import com.rallenor.http.CommonApiRequest;
import com.rallenor.listener.sdk.exit.SdkExitCallback;
import com.rallenor.listener.sdk.init.SdkInitCallback;
import com.rallenor.listener.sdk.login.SdkLoginCallback;
import com.rallenor.listener.sdk.pay.SdkPayCallback;
import com.rallenor.listener.sdk.share.SdkShareCallback;
import com.rallenor.model.*;
import com.rallenor.model.response.*;
import com.rallenor.model.sdk.SdkPayParams;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.*;
import java.util.*;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import stub.Backend;

/**
 * Each SDK call through FusionSdk from a game's activity on a new device.
 */
@RunWith(RobolectricTestRunner.class)
public class FusionSdkTest implements SdkInitCallback, SdkLoginCallback, SdkPayCallback, SdkShareCallback, SdkExitCallback {

    /**
     * Holds callback results by index: after login(), index 0 is the init result and index 1 the
     * login result.
     */
    final List<Object> answers = new ArrayList<>();
    /**
     * A nanoTime value gives every test an id not yet in the static Backend.ACCOUNTS, so each test
     * is a new device.
     */
    final String deviceId = "" + System.nanoTime();
    final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
    final Activity activity = controller.get();
    final FusionSdk sdk = FusionSdk.getInstance();

    @Before
    public void setUp() throws Exception {
        // start() does nothing when the server already runs, so every test may call it.
        Backend.start();
        // AppConfig and CommonApiRequest are reached statically, so their state outlives one test;
        // these calls return them to not initialised and logged out.
        AppConfig.initSuccess(false);
        CommonApiRequest.getDefault().logout();
        // The SDK identifies the device by ANDROID_ID, which is why tests read Backend.ACCOUNTS
        // under deviceId.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
    }

    static void await(BooleanSupplier condition) {
        // Up to 500 rounds of 10 ms, about five seconds, each followed by running what the main
        // looper has queued; the last assert fails the test on timeout.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            LockSupport.parkNanos(10_000_000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    // the first view showing this text, under root or else in the latest dialog
    static View find(String text, View... root) {
        // findViewsWithText matches views whose text contains the given text, ignoring case;
        // get(0) throws when nothing matches, failing the test.
        ArrayList<View> views = new ArrayList<>();
        (root.length > 0 ? root[0] : ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views.get(0);
    }

    static String statistics() {
        // Strips the "statistics " prefix from each FusionSdk log line and joins them by newline,
        // so tests match event sequences with contains or endsWith.
        return String.join("\n", ShadowLog.getLogsForTag("FusionSdk").stream().map(log -> log.msg.replace("statistics ", "")).toList());
    }

    // init with the permission granted, then the first login of this device, certified as given
    void login(String name, String idCard) {
        shadowOf(activity.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        sdk.init(activity, this);
        sdk.login(activity, this);
        await(() -> ShadowDialog.getLatestDialog() != null);
        // Children 1 and 2 of the form holding this label are the name and ID card fields.
        ViewGroup form = (ViewGroup) find("Real name, then ID card number").getParent();
        ((EditText) form.getChildAt(1)).setText(name);
        ((EditText) form.getChildAt(2)).setText(idCard);
        find("OK").performClick();
        // Two answers mean both the init and the login results arrived.
        await(() -> answers.size() > 1);
    }

    @Test
    public void firstInitAsksConsentAndPermissionThenSucceedsOnce() {
        // Login before init is refused and gives "Not initialised" at index 0.
        sdk.login(activity, this);
        sdk.init(activity, this);
        find("OK").performClick();
        assertTrue(find("The phone state identifies your device.").isShown());
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        String names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
        assertEquals("android.permission.READ_PHONE_STATE", request.getStringArrayExtra(names)[0]);
        // Grants nothing: result -1 is PERMISSION_DENIED, and init still succeeds.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(names, request.getStringArrayExtra(names))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{-1}));
        assertTrue(AppConfig.isInitSuccess());
        // consent is kept, so no dialog again; the second init is refused
        sdk.init(activity, this);
        assertEquals(List.of("Not initialised", "success", "Already initialised"), answers);
    }

    @Test
    public void emptyNameFailsMandatoryCertification() {
        // An empty name makes Backend answer code 3, reported as a failure at index 1.
        login("", "110101199001011234");
        assertEquals("Certification failed", answers.get(1));
    }

    @Test
    public void minorIsStoppedAtNextLoginAndPlayTimeIsReported() {
        // A birth date on 1 January ten years back gives Backend age 10, so the account is a minor
        // with play time logged.
        login("Han Meimei", "110101" + (LocalDate.now().getYear() - 10) + "01011234");
        sdk.login(activity, this);
        await(() -> answers.size() == 3);
        // Runs everything posted to the main looper for the next hour.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertTrue(find("Minors may not play now.").isShown());
        await(() -> Backend.ACCOUNTS.get(deviceId).playSeconds >= 60);
    }

    @Test
    public void adultLogsInToPayShareUploadAndPlayThenExits() {
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.sceneId = "levelUp";
        roleInfo.roleName = "Ann";
        roleInfo.roleLevel = "7";
        login("Li Lei", "110101199001011234");
        // The official login reports the device id as uid.
        assertEquals(deviceId, ((RequestResult<LoginInfo>) answers.get(1)).getData().getUid());
        sdk.uploadRoleInfo(activity, roleInfo);
        SdkPayParams params = new SdkPayParams();
        params.orderId = deviceId;
        // The order is not in Backend.PAID yet, so this pay gets "unpaid".
        sdk.pay(activity, params, this);
        await(() -> answers.size() == 3 && Backend.ACCOUNTS.get(deviceId).role != null);
        // Marking the order paid makes the second pay succeed.
        Backend.PAID.add(deviceId);
        sdk.pay(activity, params, this);
        await(() -> answers.size() == 4);
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.text = "Come and play";
        sdk.share(activity, shareInfo, this);
        // The started intent wraps the send intent in EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Come and play", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("7", Backend.ACCOUNTS.get(deviceId).role.get("roleLevel"));
        assertTrue(statistics().contains("levelUp []\nonRoleUp [Ann, 7]"));

        View floatButton = find("Menu", activity.getWindow().getDecorView());
        sdk.onCreate(activity);
        sdk.onPause(activity);
        // onPause hides the button and onResume shows it again; both take effect through the
        // looper.
        await(() -> !floatButton.isShown());
        sdk.onResume(activity);
        await(floatButton::isShown);
        sdk.onRestart(activity);
        sdk.onStop(activity);
        sdk.onStartLevel("a");
        sdk.onAchieveLevel("a");
        sdk.onCompleteTutorial("a", "b", true);
        sdk.onInitiateCheckout("a", "b");
        sdk.onLogEvent("custom", new Bundle());
        sdk.onPurchase("a", "b", "c");
        sdk.onCompleteRegistration("a");
        sdk.onRoleUp("a", "b");
        sdk.onUnlockAchievement("a", "b");
        sdk.onStartTutorial("a", "b");
        sdk.onUserLogin("a");
        assertTrue(statistics().endsWith("onPause []\nonResume []\nonStart []\nonRestart []\nonStop []\nonStartLevel [a]\n"
                + "onAchieveLevel [a]\nonCompleteTutorial [a, b, true]\nonInitiateCheckout [a, b]\ncustom [Bundle[{}]]\n"
                + "onPurchase [a, b, c]\nonCompleteRegistration [a]\nonRoleUp [a, b]\nonUnlockAchievement [a, b]\n"
                + "onStartTutorial [a, b]\nonUserLogin [a]"));

        sdk.exit(activity, this);
        // Confirming exit answers false; declining below answers "cancel".
        find("Yes").performClick();
        sdk.exit(activity, this);
        find("No").performClick();
        sdk.logout(activity);
        assertTrue(sdk.isSupportSwitchAccount() && !sdk.isShowFloatWindow() && !floatButton.isShown());
        // Logout ended the session, so pay fails with "Not logged in".
        sdk.pay(activity, params, this);
        assertEquals(List.of("unpaid", "success", "success", false, "cancel", "Not logged in"), answers.subList(2, 8));
        controller.pause().stop().destroy();
        sdk.onDestroy(activity);
        // Destroying the activity and calling onDestroy detach the floating button from its
        // parent.
        await(() -> floatButton.getParent() == null);
    }

    @Test
    public void channelBuildSendsEveryCallToTheChannel() {
        // run by the channel-build execution alone, with the channel stand-in
        login("Li Lei", "110101199001011234");
        // ChannelSdk.login replaces the official login, so the uid is its fixed "channel-user".
        assertEquals("channel-user", ((RequestResult<LoginInfo>) answers.get(1)).getData().getUid());
        sdk.exit(activity, this);
        // Channel exit answers true at once, with no confirm dialog.
        assertEquals(true, answers.get(2));
    }

    /**
     * One set of overrides serves all five callback interfaces; each appends its value, so tests
     * tell results apart by value and position.
     */
    @Override
    public void onSuccess() {
        answers.add("success");
    }

    @Override
    public void onSuccess(Object data) {
        answers.add(data);
    }

    @Override
    public void onSuccess(boolean isContinue) {
        answers.add(isContinue);
    }

    @Override
    public void onFailure(String msg) {
        answers.add(msg);
    }

    @Override
    public void onCancel() {
        answers.add("cancel");
    }
}
