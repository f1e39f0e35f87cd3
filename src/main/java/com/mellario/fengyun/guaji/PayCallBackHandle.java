/*
 * Handler built with the implicit no-argument constructor, so it is bound to the looper of the
 * thread that creates it, and answers posted with sendMessage run there.
 */
package com.mellario.fengyun.guaji;

import android.os.Handler;
import android.os.Message;

import com.mellario.fengyun.guaji.common.Constant;
import com.mellario.fengyun.guaji.common.GameUtil;
import com.mellario.pay.sdk.SkyPayServer;

/**
 * Receives the billing SDK's answer to a payment and hands it to the game: PAY_SUCCESS when paid,
 * PAY_FAILED otherwise, with the SDK's answer as args.
 */
public class PayCallBackHandle extends Handler {

    @Override
    public void handleMessage(Message msg) {
        String answer = String.valueOf(msg.obj);
        GameUtil.print("[pay] 支付结果:" + msg.what + " " + answer);
        // Only the exact paid code counts as success; any other what value, including unknown
        // ones, becomes a failure.
        if (msg.what == SkyPayServer.PAY_RESULT_PAID) {
            GameActivity.callFuncLua(Constant.CALL_CC_FUNC_PAY_SUCCESS, answer);
        } else {
            GameActivity.callFuncLua(Constant.CALL_CC_FUNC_PAY_FAILED, answer);
        }
    }
}
