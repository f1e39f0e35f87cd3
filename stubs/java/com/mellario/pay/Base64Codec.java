/*
 * Stand-in for the billing SDK's Base64 codec: hands on to android.util.Base64.
 */
package com.mellario.pay;

import android.util.Base64;

public class Base64Codec {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
