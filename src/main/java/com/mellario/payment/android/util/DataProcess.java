/*
 * Wraps the native Encrypt and Decrypt in two Base64 layers: encryptString Base64-encodes the
 * UTF-8 bytes, runs the native cipher, then Base64-encodes its output, and decryptString undoes
 * those steps in reverse.
 */
package com.mellario.payment.android.util;

import com.mellario.pay.Base64Codec;

/**
 * 数据处理
 */
public class DataProcess {

    /**
     * Implemented in native code, so the library holding it must be loaded before either wrapper
     * is called.
     */
    public static native String Encrypt(String source);

    public static native String Decrypt(String encStr);

    /**
     * 加密字符串处理
     */
    public static String encryptString(String value) {
        String returnValue = null;
        if (value != null) {
            try {
                String data1 = Base64Codec.encode(value.getBytes("utf-8"));
                String encString = Encrypt(data1);
                returnValue = Base64Codec.encode(encString.getBytes("utf-8"));
            } catch (Exception e) {
            }
        }
        // Null for null input or when any step throws.
        return returnValue;
    }

    /**
     * 解密字符串处理
     */
    public static String decryptString(String value) {
        String returnValue = null;
        if (value != null) {
            try {
                byte[] data1 = Base64Codec.decode(value);
                String decString = Decrypt(new String(data1));
                // The native output is itself Base64, matching the inner encoding done in
                // encryptString.
                byte[] data2 = Base64Codec.decode(decString);
                returnValue = new String(data2, "utf-8");
            } catch (Exception e) {
            }
        }
        return returnValue;
    }

}
