/*
 * Tests GameActivity's device report and network checks on a launched game. network() replaces the
 * wifi and mobile entries of the shadow ConnectivityManager. getUa() is then parsed as JSON and
 * compared with Build, the display, the device id and the host's /proc/meminfo. isWifi3G,
 * getAvailMemory and GameUniAccount are checked against the values set here.
 */
package com.mellario.fengyun.guaji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.mellario.fengyun.guaji.common.GameUniAccount;

import java.io.BufferedReader;
import java.io.FileReader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class UaTest {

    /** Wifi connected or not, and a connected mobile network of the given kind. */
    private static void network(Context context, boolean wifi, int mobileSubtype, String mobileName) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State wifiState = wifi ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        NetworkInfo.DetailedState wifiDetail = wifi ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(wifiDetail, ConnectivityManager.TYPE_WIFI, 0, true, wifiState));
        // The mobile entry is always connected; only its subtype and name change between calls.
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, mobileSubtype, true, NetworkInfo.State.CONNECTED);
        // setSubtype also sets the name, which getUa reports as networkMobile.
        mobile.setSubtype(mobileSubtype, mobileName);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
    }

    @Test
    public void uaReportsDeviceScreenMemoryNetworkAndChannel() throws Exception {
        GameActivity activity = GameActivityTest.launch();
        network(activity, true, 0, "");
        long memTotalKb;
        try (BufferedReader meminfo = new BufferedReader(new FileReader("/proc/meminfo"))) {
            // Reads the host's /proc/meminfo, so this needs a Linux host; the first line is
            // MemTotal, and its number in kB is the second field.
            memTotalKb = Long.parseLong(meminfo.readLine().split("\\s+")[1]);
        }

        JSONObject ua = new JSONObject(GameActivity.getUa());

        assertEquals(Build.MANUFACTURER, ua.getString("factory"));
        assertEquals(Build.MODEL, ua.getString("terminal"));
        assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth(), ua.getInt("screenWidth"));
        assertEquals(GameActivityTest.DEVICE_ID, ua.getString("imei"));
        // totalMemory is whole megabytes: 16,384,000 kB / 1024 gives 16,000.
        assertEquals(memTotalKb / 1024, ua.getLong("totalMemory"));
        assertTrue(ua.has("availMemory"));
        assertEquals("wifi", ua.getString("networkType"));
        assertEquals("SKYPAY", ua.getString("channel"));

        // With wifi off, networkType is left out entirely and the mobile network's name is
        // reported instead.
        network(activity, false, TelephonyManager.NETWORK_TYPE_LTE, "LTE");
        ua = new JSONObject(GameActivity.getUa());
        assertFalse(ua.has("networkType"));
        assertEquals("LTE", ua.getString("networkMobile"));
    }

    @Test
    public void wifiOr3gCountsNot2gAndMemoryAndAccountAreReported() {
        GameActivity activity = GameActivityTest.launch();
        network(activity, true, 0, "");
        assertTrue(GameActivity.isWifi3G());
        // EDGE, a 2G type, must give false; UMTS, a 3G type, gives true.
        network(activity, false, TelephonyManager.NETWORK_TYPE_EDGE, "EDGE");
        assertFalse(GameActivity.isWifi3G());
        network(activity, false, TelephonyManager.NETWORK_TYPE_UMTS, "UMTS");
        assertTrue(GameActivity.isWifi3G());

        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 1536 × 1024 × 1024 + 1000 bytes reports as 1536, so the extra bytes are dropped and the
        // result is whole megabytes rounded down.
        memory.availMem = 1536L * 1024 * 1024 + 1000;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        assertEquals(1536, GameActivity.getAvailMemory());

        // The same account form as the login call: ANDROID_IMEI_ plus the device id.
        assertEquals("ANDROID_IMEI_" + GameActivityTest.DEVICE_ID, GameUniAccount.QLGetDeviceId());
        assertEquals("SKYPAY", GameUniAccount.QLGetLoginChannel());
    }
}
