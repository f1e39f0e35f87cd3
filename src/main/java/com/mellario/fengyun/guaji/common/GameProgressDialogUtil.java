/*
 * Shows and hides one shared progress dialog in two stages: showProgressDialog and
 * hideProgressDialog post Handler messages tagged CC_SHOW_PROGDIALOG or CC_HIDE_PROGDIALOG, and
 * the matching ...Handler methods touch the dialog itself. The shared progressDialogToHide flag
 * lets a hide requested while a show is still pending stop that show.
 */
package com.mellario.fengyun.guaji.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

public class GameProgressDialogUtil {

    public static GameProgressDialog progressDialog;
    public static boolean isProgress = true;
    private static boolean progressDialogToHide = false;
    
    /**
     * params needs a string text and an int delay in milliseconds, else JSONException is thrown;
     * {"text":"Loading","delay":500} posts the message 500 ms later.
     */
    public static void showProgressDialog(Handler mHandler, String params) throws JSONException {
        if (isProgress) {
            JSONObject     jsonObj    = new JSONObject(params);
            String         text       = jsonObj.getString("text");
            int            delay      = jsonObj.getInt("delay");

            GameUtil.print("showProgressDialog");
            progressDialogToHide = false;
            Message        msg        = new Message();
            msg.obj   = text;
            msg.what  = Constant.CC_SHOW_PROGDIALOG;
            if (delay > 0) {
                mHandler.sendMessageDelayed(msg, delay);
            } else {
                mHandler.sendMessage(msg);
            }
        }
    }
    
    public static void showProgressDialogHandler(Activity activity, String message) {
        if (!progressDialogToHide) {
            // The dialog is created once and then reused with new text.
            if(null == progressDialog) progressDialog = GameProgressDialog.create(activity);
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    public static void hideProgressDialog(Handler mHandler) {
        progressDialogToHide = true;
        Message        msg        = new Message();
        msg.what  = Constant.CC_HIDE_PROGDIALOG;
        mHandler.sendMessageDelayed(msg, 100);
    }
    
    public static void hideProgressDialogHandler() {
        if (progressDialogToHide) {
            if (progressDialog != null) progressDialog.dismiss();
        }
    }
}
