/*
 * Stand-in for the billing SDK's logger: only the factory that the code calls.
 */
package com.mellario.pay;

public class Logger {

    public static Logger getLogger(String name) {
        return new Logger();
    }
}
