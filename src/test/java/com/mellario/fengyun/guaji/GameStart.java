/*
 * Manual driver that plays a scripted session. After launch and after every call it runs settle(),
 * the only place where side effects are observed. Each non-blank line of the calls file is split
 * at the first tab into message and data, and the string jniProxy returns is printed. settle()
 * hands queued service intents to services it creates once and keeps, and lists started
 * activities. It reports the latest dialog only when that dialog or its visibility changed, and
 * prints only the notifications and log lines not printed before, using counters kept in fields.
 */
package com.mellario.fengyun.guaji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric plays Android and this class plays the native game. It launches
 * GameActivity, runs the services that it starts, passes each call of the file named by
 * -Dcalls (one a line: MESSAGE, a tab, DATA) to GameActivity.jniProxy and prints what came back
 * and what shows; then it presses Back and closes the activity. Not run by the plain test
 * command; see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    /**
     * Only log lines under these tags are printed.
     */
    private static final List<String> TAGS = Arrays.asList("cocos2d", "libgame", "PayCtrlAPKService");

    /**
     * One controller per service class name, so a service started again gets onStartCommand rather
     * than a second onCreate, as on Android.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private ShadowApplication app;
    private NotificationManager notifications;
    /**
     * Counts of log entries and notifications already printed, so each settle prints only what is
     * new.
     */
    private int logShown;
    private int notificationsShown;
    /**
     * The dialog and visibility last printed; a change in either prints the dialog again.
     */
    private Dialog dialogShown;
    private boolean dialogShowing;

    @Test
    public void play() throws IOException {
        // If -Dcalls is unset, getProperty gives null and Paths.get throws, so the run stops here.
        List<String> calls = Files.readAllLines(Paths.get(System.getProperty("calls")), StandardCharsets.UTF_8);
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        app = shadowOf(controller.get().getApplication());
        notifications = (NotificationManager) controller.get().getSystemService(Context.NOTIFICATION_SERVICE);
        System.out.println("== launch");
        settle();

        for (String call : calls) {
            if (call.trim().isEmpty()) continue;
            // The limit of 2 keeps tabs inside the data; a line without a tab passes empty data.
            String[] parts = call.split("\t", 2);
            String data = parts.length > 1 ? parts[1] : "";
            System.out.println("== " + parts[0] + " " + data);
            System.out.println("returned: \"" + GameActivity.jniProxy(parts[0], data) + "\"");
            settle();
        }

        System.out.println("== Back");
        // Both down and up are sent, as a real key press does.
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
        System.out.println("== close");
        controller.pause().stop().destroy();
        settle();
    }

    /** Lets the main looper run a second, hands started services their intents, prints what shows. */
    private void settle() {
        // A full second of fake time lets delayed posts, such as a loading dialog delayed under a
        // second, run before the results are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent;
        while ((intent = app.getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            // The first intent for a class also becomes that service's creation intent.
            if (service == null) {
                service = Robolectric.buildService(serviceClass(name), intent).create();
                services.put(name, service);
            }
            // Every intent, including the first, is delivered through startCommand.
            service.withIntent(intent).startCommand(0, 1);
            System.out.println("service started: " + name);
        }
        while ((intent = app.getNextStartedActivity()) != null) {
            System.out.println("activity started: " + intent.getAction() + " " + intent.getData() + " "
                    + intent.getType() + " " + intent.getExtras());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && (dialog != dialogShown || dialog.isShowing() != dialogShowing)) {
            // Alert dialogs hold their text in android.R.id.message, and the loading dialog holds
            // it in gameProgTextView.
            TextView text = dialog.findViewById(android.R.id.message);
            if (text == null) text = dialog.findViewById(R.id.gameProgTextView);
            System.out.println("dialog " + (dialog.isShowing() ? "showing: " : "hidden: ") + text.getText());
            dialogShown = dialog;
            dialogShowing = dialog.isShowing();
        }
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        // Math.min keeps the start index in range if the active list has shrunk, for example after
        // notifications are cancelled.
        for (Notification notification : posted.subList(Math.min(notificationsShown, posted.size()), posted.size())) {
            System.out.println("notification: " + notification.extras.get(Notification.EXTRA_TITLE)
                    + " / " + notification.extras.get(Notification.EXTRA_TEXT));
        }
        notificationsShown = posted.size();
        List<ShadowLog.LogItem> log = ShadowLog.getLogs();
        // logShown indexes into the full ShadowLog list, which only grows during the run.
        for (ShadowLog.LogItem item : log.subList(logShown, log.size())) {
            if (TAGS.contains(item.tag)) System.out.println("log " + item.tag + ": " + item.msg);
        }
        logShown = log.size();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(String name) {
        try {
            // Unchecked cast: the name comes from a started-service intent.
            return (Class<? extends Service>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Wrapped so that the run stops with an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
