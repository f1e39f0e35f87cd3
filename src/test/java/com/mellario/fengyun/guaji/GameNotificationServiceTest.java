/*
 * Tests GameNotificationService, which keeps timed notifications as JSON rows in the tbl_nofity
 * table of notify.db, posts each one at its endtime in epoch seconds from a real timer thread, and
 * then deletes the row. That thread runs outside Robolectric's looper, so the tests poll real time
 * with bounded sleeps. startService also waits for the service's reload loop to reach its first
 * sleep before sending a message, as in the game. storedRows reads the same database to check what
 * the service kept.
 */
package com.mellario.fengyun.guaji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class GameNotificationServiceTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Builds the game's notification message; endtime is in seconds, on the same scale as now().
     */
    private static String message(int id, String tag, long endtime, String title) throws Exception {
        return new JSONObject().put("id", id).put("tag", tag).put("endtime", endtime)
                .put("title", title).put("content", "content of " + title).toString();
    }

    private static long now() {
        // Seconds, not milliseconds, so now() + 2 is two seconds ahead.
        return System.currentTimeMillis() / 1000;
    }

    private List<String> storedRows() {
        List<String> rows = new ArrayList<>();
        // Opens the service's own database, so rows are read as the service left them.
        SQLiteDatabase db = app.openOrCreateDatabase("notify.db", Context.MODE_PRIVATE, null);
        try (Cursor c = db.rawQuery("SELECT json FROM tbl_nofity", new String[] {})) {
            while (c.moveToNext()) rows.add(c.getString(0));
        }
        db.close();
        return rows;
    }

    /** Polls, bounded: the service's timer is a real thread. */
    private Notification awaitNotification(int id) throws InterruptedException {
        // At most 200 tries of 50 ms, about ten seconds, before it returns null.
        for (int i = 0; i < 200 && shadowOf(notifications).getNotification(id) == null; i++) Thread.sleep(50);
        return shadowOf(notifications).getNotification(id);
    }

    /** The services' reload loops that have made their pass and sleep. */
    private static long reloadLoopsAsleep() {
        // Inner and anonymous classes of the service carry a $ after the outer name, which marks
        // the loop's frames.
        String loop = GameNotificationService.class.getName() + "$";
        // Counts threads whose stack holds both a service inner-class frame and a sleep call, that
        // is, loops that have finished a pass; loops from earlier services count too.
        return Thread.getAllStackTraces().values().stream()
                .filter(stack -> Arrays.stream(stack).anyMatch(frame -> frame.getClassName().startsWith(loop))
                        && Arrays.stream(stack).anyMatch(frame -> frame.getMethodName().equals("sleep")))
                .count();
    }

    /** Starts the service; as in the game, the message comes once its reload loop has made its first pass. */
    private GameNotificationService startService(String message) throws InterruptedException {
        // Baseline, since loops from services created by earlier tests may still be alive.
        long asleep = reloadLoopsAsleep();
        ServiceController<GameNotificationService> controller = Robolectric.buildService(GameNotificationService.class).create();
        // Waits up to about ten seconds for one more sleeping loop than the baseline.
        for (int i = 0; i < 200 && reloadLoopsAsleep() == asleep; i++) Thread.sleep(50);
        if (message != null) controller.withIntent(new Intent().putExtra("message", message)).startCommand(0, 1);
        return controller.get();
    }

    @Test
    public void gameMessageIsStoredAndPostedAtItsEndtime() throws Exception {
        Robolectric.buildActivity(GameActivity.class).setup();
        String json = message(7, "energy", now() + 2, "Energy");
        GameActivity.jniProxy("MESSAGE_NOTFIY", json);
        shadowOf(Looper.getMainLooper()).idle();

        ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent;
        // Launching also starts the service without extras, so intents are skipped until one
        // carries the message.
        do intent = shadowApp.getNextStartedService(); while (!intent.hasExtra("message"));
        assertEquals(GameNotificationService.class.getName(), intent.getComponent().getClassName());
        assertEquals(json, intent.getStringExtra("message"));
        // Robolectric only records started services, so the captured intent is delivered by hand.
        Robolectric.buildService(GameNotificationService.class, intent).create().startCommand(0, 1);

        // The row exists right after startCommand, before its endtime.
        assertEquals(List.of(json), storedRows());
        Notification posted = awaitNotification(7);
        assertNotNull(posted);
        assertEquals("Energy", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("content of Energy", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Once the notification is posted, its row is deleted.
        assertEquals(List.of(), storedRows());
    }

    @Test
    public void serviceStartedAgainRestoresStoredNotification() throws Exception {
        SQLiteDatabase db = app.openOrCreateDatabase("notify.db", Context.MODE_PRIVATE, null);
        // The same table layout the service uses, created here so the row exists before the
        // service starts.
        db.execSQL("CREATE TABLE if not exists tbl_nofity (tag VARCHAR , json text)");
        String gift = message(8, "gift", now() + 2, "Gift");
        db.execSQL("INSERT INTO tbl_nofity(tag,json) VALUES (?,?)", new Object[] {"gift", gift});
        db.close();

        // Started with no message, so only the stored row can schedule the notification.
        startService(null);

        assertEquals(List.of(gift), storedRows());
        assertNotNull(awaitNotification(8));
    }

    @Test
    public void sameTagReplacesEarlierAndPastEndtimeSchedulesNothing() throws Exception {
        GameNotificationService service = startService(message(1, "boss", now() + 2, "First"));
        String second = message(2, "boss", now() + 3, "Second");
        service.showNotification(second, false);
        service.showNotification(message(3, "old", now() - 10, "Old"), false);

        // The second boss row replaced the first, and the expired one was never stored.
        assertEquals(List.of(second), storedRows());
        assertNotNull(awaitNotification(2));
        // Notification 1 never appears, though its endtime, a second earlier than that of 2, has
        // passed by the time 2 is posted.
        assertNull(shadowOf(notifications).getNotification(1));
        assertNull(shadowOf(notifications).getNotification(3));
    }
}
