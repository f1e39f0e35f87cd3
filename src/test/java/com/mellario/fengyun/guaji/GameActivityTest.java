package com.mellario.fengyun.guaji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.mellario.pay.common.service.PayCtrlService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /** What the native game received, as its stand-in logs it. */
    static List<String> engineLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("libgame")) lines.add(item.msg);
        return lines;
    }

    @Test
    public void launchStartsServicesAndSdkShowsGameViewAndReportsLifecycle() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.notify(1, new Notification());

        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity activity = controller.get();

        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(0, shadowOf(notifications).size());
        ShadowApplication shadowApp = shadowOf(activity.getApplication());
        assertEquals(GameNotificationService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        assertEquals(PayCtrlService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof LuaGLSurfaceView);
        assertSame(activity, JniUtil.activity);

        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("onCCActivityEvent onStart", "onCCActivityEvent onResume", "onCCActivityEvent onPause",
                "onCCActivityEvent onStop", "onCCActivityEvent onDestroy"), engineLog());
    }
}
