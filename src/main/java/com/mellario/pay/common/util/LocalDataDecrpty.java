/*
 * Wraps the native Encrypt and Decrypt in Base64 layers: encrypt Base64-encodes the UTF-8 input,
 * passes it to Encrypt and Base64-encodes the output; decrypt undoes these steps in reverse order.
 */
package com.mellario.pay.common.util;

import com.mellario.pay.Base64Codec;

public class LocalDataDecrpty
{
  public static native String Encrypt(String paramString);

  public static native String Decrypt(String paramString);

  public static String encrypt(String input) {
		String result= null;
		if(input!= null){
			try {
				String s = Encrypt(Base64Codec.encode(input.getBytes("utf-8")));
				result = Base64Codec.encode(s.getBytes("utf-8"));
				
			} catch (Exception e) {
			}
		}
		// Null input or any exception gives null.
		return result;
	}

  public static String decrypt(String input) {
		String result= null;
		if(input!= null){
			try {
				byte[] encBytes = Base64Codec.decode(input);
				String encStr = new String(encBytes);
				result = new String(Base64Codec.decode(Decrypt(encStr)),"utf-8");
			} catch (Exception e) {
			}
		}
		return result;
	}
}
