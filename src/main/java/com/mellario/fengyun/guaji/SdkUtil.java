/*
 * Wraps the pay server singleton in two calls: init starts the server up with a fixed
 * configuration string for the given activity, and pay registers a fresh callback handler and then
 * launches the payment activity with the order info.
 */
package com.mellario.fengyun.guaji;

import android.app.Activity;

import com.mellario.fengyun.guaji.common.GameUtil;
import com.mellario.pay.sdk.SkyPayServer;

public class SdkUtil {
    public static void init(Activity activity) {
        SkyPayServer.getInstance().startUp(activity, "payMethod=3rd&appid=YOUR_APP_ID");
    }

    public static void pay(Activity activity, String orderInfo) {
        PayCallBackHandle payCallBackHandle = new PayCallBackHandle();
        int init = SkyPayServer.getInstance().init(payCallBackHandle);
        // A nonzero init code is only logged, and the payment activity is still launched.
        if (init != 0) {
            GameUtil.print("[pay] 初始化失败:" + init);
        }
        GameUtil.print("[pay] orderInfo:" + orderInfo);
        int startActivityAndPay = SkyPayServer.getInstance().startActivityAndPay(activity, orderInfo);
        if (startActivityAndPay == 0) {
            GameUtil.print("[pay] 接口斯凯付费调用成功");
        } else {
            GameUtil.print("[pay] 调用接口失败:" + startActivityAndPay);
        }
    }
}
