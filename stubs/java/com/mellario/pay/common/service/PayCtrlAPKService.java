/*
 * Stand-in for the billing SDK's service plug-in that PayCtrlService hands its lifecycle to:
 * it logs each call (tag "PayCtrlAPKService") and binds to a plain Binder.
 */
package com.mellario.pay.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

public class PayCtrlAPKService {

    private static final String TAG = "PayCtrlAPKService";

    public void onCreate(Service service) {
        Log.i(TAG, "onCreate");
    }

    public void onStart(Service service, Intent intent, int startId) {
        Log.i(TAG, "onStart " + startId);
    }

    public IBinder onBind(Intent intent) {
        Log.i(TAG, "onBind");
        return new Binder();
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }
}
