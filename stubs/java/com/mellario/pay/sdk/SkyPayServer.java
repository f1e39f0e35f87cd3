/*
 * Stand-in for the billing SDK's entry point: no payment service or screen behind it. It starts
 * the SDK's service, loads the SDK's native library and answers every payment unpaid; only a
 * test's own call to setAnswerPaid may make it answer paid.
 */
package com.mellario.pay.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.mellario.pay.common.service.PayCtrlService;

public class SkyPayServer {

    /** Message.what of the answer when the payment went through. */
    public static final int PAY_RESULT_PAID = 0;
    /** Message.what of the answer when it did not. */
    public static final int PAY_RESULT_UNPAID = 1;

    static {
        System.loadLibrary("paysdk");
    }

    private static SkyPayServer instance;
    private static boolean answerPaid = false;

    private Handler handler;

    public static synchronized SkyPayServer getInstance() {
        if (instance == null) instance = new SkyPayServer();
        return instance;
    }

    /** For tests only. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public int startUp(Activity activity, String params) {
        activity.startService(new Intent(activity, PayCtrlService.class));
        return 0;
    }

    public int init(Handler handler) {
        if (handler == null) return -1;
        this.handler = handler;
        return 0;
    }

    /** Zero when the order is taken; its answer then reaches the handler given to init. */
    public int startActivityAndPay(Activity activity, String orderInfo) {
        if (handler == null) return -1;
        if (orderInfo == null || orderInfo.length() == 0) return -2;
        int result = answerPaid ? PAY_RESULT_PAID : PAY_RESULT_UNPAID;
        String answer = "result=" + (answerPaid ? "paid" : "unpaid") + "&" + orderInfo;
        handler.sendMessage(handler.obtainMessage(result, answer));
        return 0;
    }
}
