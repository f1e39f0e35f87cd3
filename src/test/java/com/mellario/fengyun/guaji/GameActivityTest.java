/*
 * Robolectric tests that drive GameActivity as the native game would. launch() sets a device id on
 * the shadow telephony service and builds the activity, and tests then call the static jniProxy
 * entry with a message name and data. runFor idles the main looper so that posted work runs, and
 * the results are read from shadows and from the log tags the engine side writes (libgame,
 * cocos2d). engineCalls keeps only onCCCallFunc lines, so lifecycle events do not disturb call
 * assertions. UaTest and PaySdkTest reuse these static helpers.
 */
package com.mellario.fengyun.guaji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.mellario.fengyun.guaji.common.GameProgressDialogUtil;
import com.mellario.fengyun.guaji.common.GameUtil;
import com.mellario.pay.common.service.PayCtrlService;
import com.mellario.pay.sdk.SkyPayServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * Set on the shadow TelephonyManager by launch(); tests expect it back in the login account
     * and in the UA's imei field.
     */
    static final String DEVICE_ID = "860000000000001";

    /** What the native game received, as its stand-in logs it. */
    static List<String> engineLog() {
        return log("libgame");
    }

    static List<String> log(String tag) {
        List<String> lines = new ArrayList<>();
        // Entries come back in the order they were logged, and each entry contributes only its
        // message text.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) lines.add(item.msg);
        return lines;
    }

    /** Launches the game as Android does, on a device with DEVICE_ID. */
    static GameActivity launch() {
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // Set before setup(), so any read of the device id during the activity's creation and
        // resume already sees DEVICE_ID.
        shadowOf(phone).setDeviceId(DEVICE_ID);
        // setup() drives create, start, postCreate, resume and visible, so the returned activity
        // is fully running.
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    private static void runFor(long millis) {
        // Runs main-looper tasks that fall due within the given time while advancing the fake
        // clock; runFor(0) runs only what is already due, such as posts with no delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Engine calls made since the launch, without its lifecycle events. */
    private static List<String> engineCalls() {
        List<String> calls = new ArrayList<>();
        // Lifecycle lines start with onCCActivityEvent, so only the game-function calls remain.
        for (String line : engineLog()) if (line.startsWith("onCCCallFunc ")) calls.add(line);
        return calls;
    }

    @Test
    public void launchStartsServicesAndSdkShowsGameViewAndReportsLifecycle() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification posted before launch must be gone afterwards, which shows that launching
        // clears the app's notifications.
        notifications.notify(1, new Notification());

        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity activity = controller.get();

        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(0, shadowOf(notifications).size());
        ShadowApplication shadowApp = shadowOf(activity.getApplication());
        // getNextStartedService pops services in start order, so these two lines also pin the
        // order: the notification service first, then the billing SDK's PayCtrlService.
        assertEquals(GameNotificationService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        assertEquals(PayCtrlService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof LuaGLSurfaceView);
        // Launching stores the running instance in JniUtil.activity.
        assertSame(activity, JniUtil.activity);

        controller.pause().stop().destroy();
        // No onCreate event is expected: the engine hears only start, resume, pause, stop and
        // destroy, in that order.
        assertEquals(Arrays.asList("onCCActivityEvent onStart", "onCCActivityEvent onResume", "onCCActivityEvent onPause",
                "onCCActivityEvent onStop", "onCCActivityEvent onDestroy"), engineLog());
    }

    @Test
    public void loadingDialogShowsHidesAndHideBeforeDelayedShowDropsIt() {
        launch();
        GameProgressDialogUtil.isProgress = true;
        // Data is JSON: text goes into gameProgTextView, and a delay of 0 shows the dialog as soon
        // as the looper runs.
        GameActivity.jniProxy("SHOW_LOADING", "{\"text\":\"Loading\",\"delay\":0}");
        runFor(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Loading", ((TextView) dialog.findViewById(R.id.gameProgTextView)).getText().toString());

        GameActivity.jniProxy("HIDE_LOADING", "");
        runFor(100);
        assertFalse(dialog.isShowing());

        // A show still pending its 500 delay is cancelled by the hide sent right after it, so
        // nothing appears even once 1000 ms have passed.
        GameActivity.jniProxy("SHOW_LOADING", "{\"text\":\"Later\",\"delay\":500}");
        GameActivity.jniProxy("HIDE_LOADING", "");
        runFor(1000);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sendSmsOpensComposerWithBody() {
        GameActivity activity = launch();
        GameActivity.jniProxy("SEND_SMS", "Come and play!");
        runFor(0);
        Intent sms = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // smsto: with no number leaves the recipient to the user; the text travels in the sms_body
        // extra.
        assertEquals(Uri.parse("smsto:"), sms.getData());
        assertEquals("Come and play!", sms.getStringExtra("sms_body"));
    }

    @Test
    public void installApkViewsFileAsPackageArchive() {
        GameActivity activity = launch();
        GameActivity.jniProxy("INSTALL_APK", "/sdcard/update.apk");
        runFor(0);
        Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(new File("/sdcard/update.apk")), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // NEW_TASK must be set on the install intent.
        assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void sdPathIsFilesFolderWithoutCardElseCardAndLastPathIsKept() {
        GameActivity activity = launch();
        // With no external storage mounted, the path falls back to the app's internal files
        // folder.
        assertEquals(activity.getFilesDir().getAbsolutePath(), GameActivity.jniProxy("GET_SD_PATH", ""));

        // 50 MB free is needed: 12,800 blocks of 4096 bytes.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Available blocks are 12,799 × 4096 = 52,424,704 bytes, one block short of 52,428,800, so
        // the files folder is still chosen.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 20000, 12799, 12799);
        assertEquals(activity.getFilesDir().getAbsolutePath(), GameActivity.jniProxy("GET_SD_PATH", ""));
        // Exactly 12,800 available blocks (52,428,800 bytes) is accepted, so the limit is
        // inclusive.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 20000, 12800, 12800);
        String card = GameActivity.jniProxy("GET_SD_PATH", "");
        assertEquals(Environment.getExternalStorageDirectory().getPath(), card);
        // Choosing the card also creates the package-named test directory under it.
        assertTrue(new File(card, "com.mellario.fengyun.guaji/test").isDirectory());

        // Before any save, the stored last path reads back as empty.
        assertEquals("", GameUtil.getLastPath(activity));
        GameUtil.saveLastPath(activity, card);
        assertEquals(card, GameUtil.getLastPath(activity));
    }

    @Test
    public void errorDialogShowsMessageAndItsButtonEndsTheProcess() {
        launch();
        GameActivity.jniProxy("SD_PATH_CHECK_DIR_ERROR", "");
        runFor(0);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        // Only the start of the message is checked, so the text after this prefix may vary.
        assertTrue(shadowOf(alert).getMessage().toString().startsWith("初始化资源出错"));
        // Pressing the positive button must kill the current process, which ShadowProcess records.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runFor(0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // alertMsgBox can also be called directly, and it shows its text unchanged.
        GameActivity.alertMsgBox("no space left");
        runFor(0);
        assertEquals("no space left", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void loginGivesEngineTheDeviceAccount() {
        launch();
        GameActivity.jniProxy("SDK_USER_LOGIN", "");
        runFor(0);
        // The account is the device id prefixed with ANDROID_IMEI_, delivered to the engine as a
        // LOGIN_SUCCESS call.
        assertEquals(List.of("onCCCallFunc LOGIN_SUCCESS ANDROID_IMEI_" + DEVICE_ID), engineCalls());
    }

    @Test
    public void paymentAnswerFromUnpaidSdkReachesEngineAsFailed() {
        launch();
        GameActivity.jniProxy("SDK_PAYMENT", "{\"orderString\":\"orderId=1001\"}");
        runFor(0);
        // The SDK's unpaid answer, result=unpaid followed by the order string, reaches the engine
        // unchanged as PAY_FAILED through PayCallBackHandle.
        assertEquals(List.of("onCCCallFunc PAY_FAILED result=unpaid&orderId=1001"), engineCalls());
    }

    @Test
    public void paidAnswerSucceedsEmptyOrderIsRefusedAndBadDataLeavesGameRunning() {
        GameActivity activity = launch();
        // setAnswerPaid is static, so the finally block resets it for later tests even if the
        // payment throws.
        SkyPayServer.setAnswerPaid(true);
        try {
            GameActivity.jniProxy("SDK_PAYMENT", "{\"orderString\":\"orderId=1002\"}");
            runFor(0);
        } finally {
            SkyPayServer.setAnswerPaid(false);
        }
        // The SDK refuses an empty orderString with -2, which is only logged; data that is not
        // JSON must neither crash nor finish the activity, and neither call reaches the engine.
        GameActivity.jniProxy("SDK_PAYMENT", "{\"orderString\":\"\"}");
        GameActivity.jniProxy("SDK_PAYMENT", "not json");
        runFor(0);

        assertEquals(List.of("onCCCallFunc PAY_SUCCESS result=paid&orderId=1002"), engineCalls());
        // The refused order leaves this cocos2d log line carrying the -2 code.
        assertTrue(log("cocos2d").contains("[pay] 调用接口失败:-2"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void appInfoGivesLuaTableAndEmptyMessageGivesNothing() {
        launch();
        String info = GameActivity.jniProxy("APP_INFO", "");
        // APP_INFO returns a Lua table literal whose fields begin with the app name and the
        // version.
        assertTrue(info.startsWith("{APP_NAME='天天魔兽',APP_VERSION=1000,"));
        assertTrue(info.contains("CHANNEL_NAME='SKYPAY',"));
        // An empty or null message name returns an empty string rather than throwing.
        assertEquals("", GameActivity.jniProxy("", "x"));
        assertEquals("", GameActivity.jniProxy(null, "x"));
    }

    @Test
    public void backOnGameViewReachesEngine() {
        GameActivity activity = launch();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        runFor(0);
        // Back yields a BACK_KEY call with empty data, hence the trailing space, and starts no
        // activity.
        assertEquals(List.of("onCCCallFunc BACK_KEY "), engineCalls());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
