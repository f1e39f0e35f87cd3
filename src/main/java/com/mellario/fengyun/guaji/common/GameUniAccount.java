/*
 * Supplies the fixed login channel from Constant and a device identifier, built on first call from
 * the telephony device id with an ANDROID_IMEI_ prefix and then cached in mid;
 * GameActivity.activity must already be set.
 */
package com.mellario.fengyun.guaji.common;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.mellario.fengyun.guaji.GameActivity;

public class GameUniAccount {

    private static String mid = null;
    
    private static String loginChannel = Constant.CHANNEL_NAME;

    public static String QLGetDeviceId() {
        if (mid != null) return mid;
        TelephonyManager tm = (TelephonyManager) GameActivity.activity.getSystemService(Context.TELEPHONY_SERVICE);
        mid = "ANDROID_IMEI_" + tm.getDeviceId();
        GameUtil.print("MID="+mid);
        return mid;
    }
    
    public static String QLGetLoginChannel() {
        return loginChannel;
    }
}
