/*
 * Stand-in for the billing SDK's logger: only the members that the code calls, written to
 * Android's log under the logger's name.
 */
package com.mellario.pay;

import android.util.Log;

public class Logger {

    private final String name;

    private Logger(String name) {
        this.name = name;
    }

    public static Logger getLogger(String name) {
        return new Logger(name);
    }

    public void e(String message, Throwable error) {
        Log.e(name, message, error);
    }
}
