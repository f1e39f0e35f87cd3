/*
 * Builds a JSON string describing the device: maker, model, screen size, telephony identifiers,
 * Wi-Fi MAC, network type, OS build and memory figures, plus channel fields taken from Constant.
 * getUa must be called first, because it stores the activity that getAvailMemory, getMac and
 * network read from. A JSONException thrown anywhere during the build makes getUa log the message
 * and return an empty string.
 */
package com.mellario.fengyun.guaji;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.mellario.fengyun.guaji.common.Constant;
import com.mellario.fengyun.guaji.common.GameUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class Ua {
    private Activity activity;
    public String platform = "android";
    public String channel = Constant.CHANNEL_NAME;

    public String getUa(Activity activity) {
        this.activity = activity;
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        JSONObject json = new JSONObject();
        try {
            json.put("factory", Build.MANUFACTURER);
            json.put("terminal", Build.MODEL);
            json.put("screenWidth", activity.getWindowManager().getDefaultDisplay().getWidth());
            json.put("screenHeight", activity.getWindowManager().getDefaultDisplay().getHeight());
            // The telephony getters can return null, and org.json's put with a null value removes
            // the key, so a missing identifier leaves its key out of the JSON.
            json.put("imei", telephonyManager.getDeviceId());
            json.put("imsi", telephonyManager.getSubscriberId());
            json.put("phoneType", telephonyManager.getPhoneType());
            json.put("line1Number", telephonyManager.getLine1Number());
            json.put("mac", getMac());
            // Adds at most one of networkType or networkMobile, depending on which connection is
            // found.
            network(json);
            json.put("osName", Build.DISPLAY);
            json.put("osVersion", Build.VERSION.SDK);
            json.put("totalMemory", getTotalMemory());
            json.put("availMemory", getAvailMemory());
            freesky(json);
            return json.toString();
        } catch (JSONException e) {
            GameUtil.print(e.getMessage());
            return "";
        }
    }

    /**
     * The channel put sits outside the inner try, so a failure there propagates to getUa, while
     * failures on the two freesky keys are only logged.
     */
    private void freesky(JSONObject json) throws JSONException {
        json.put("channel", this.channel);
        try {
            GameUtil.print("starquest freesky try......");
            json.put("freeskyChannelId", Constant.CHANNEL_CHILD_ID);
            json.put("freeskyAppid", Constant.CHANNEL_APPID);
        } catch (Exception e) {
            GameUtil.print("starquest freesky catch......");
        }
    }

    // Reads MemTotal (in kB) from the first line of /proc/meminfo and returns it in MB.
    private int getTotalMemory() {
        long totalMemory = 0;
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
            // For a first line such as "MemTotal: 2048000 kB", index 1 is "2048000", and times
            // 1024 gives 2097152000 bytes, which is 2000 MB. The 1024L keeps the product in long
            // arithmetic.
            totalMemory = Integer.parseInt(bufferedReader.readLine().split("\\s+")[1]) * 1024L;
            bufferedReader.close();
            return (int) (totalMemory / 1024 / 1024);
        } catch (IOException e) {
            // Returns whatever was computed before the exception, which is 0 if the read failed
            // before parsing.
            return (int) (totalMemory / 1024 / 1024);
        }
    }

    /**
     * availMem is in bytes, so 1572864000 becomes 1500 MB; this depends on the activity that getUa
     * stored.
     */
    public int getAvailMemory() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) this.activity.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        return (int) (memoryInfo.availMem / 1024 / 1024);
    }

    private String getMac() {
        WifiManager wifiManager = (WifiManager) this.activity.getSystemService(Context.WIFI_SERVICE);
        // Guards against a missing Wi-Fi service or missing connection info by returning an empty
        // string.
        WifiInfo connectionInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
        return connectionInfo != null ? connectionInfo.getMacAddress() : "";
    }

    private void network(JSONObject json) throws JSONException {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A connected Wi-Fi takes precedence; otherwise the mobile subtype name is recorded
        // whenever mobile info exists, even if it is not connected.
        if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            json.put("networkType", "wifi");
        } else {
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileInfo != null) {
                json.put("networkMobile", mobileInfo.getSubtypeName());
            }
        }
    }
}
