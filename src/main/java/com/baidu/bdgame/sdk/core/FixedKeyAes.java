/*
 * Offers string-level helpers over AesCipher with one built-in key and IV, converting through
 * UTF-8 and optionally Base64. Every method catches all exceptions and returns null on any
 * failure, so callers must check for null instead of catching.
 */
package com.baidu.bdgame.sdk.core;

public class FixedKeyAes {
	/**
	 * Used as both the IV and the key; it must encode to exactly 16 bytes for AesCipher to accept
	 * it.
	 */
	private static final String AES_KEY = "AES_KEY_16_BYTES";
	private static final String AES_IV = "AES_KEY_16_BYTES";

	public static String encryptToBase64(String text) {
		String result=null;
		try {
			result = Base64Util.encode(AesCipher.encryptAes(AES_IV,
					AES_KEY, text.getBytes("utf-8")));
		} catch (Exception e) {
		}
		return result;
	}

	public static String decryptToString(byte[] data) {
		String str = null;
		try {
			byte[] plain = AesCipher.decryptAes(AES_IV,
					AES_KEY, data);
			str = new String(plain, "utf-8");
		} catch (Exception e) {
		}
		return str;
	}

	/**
	 * Inverse of encryptToBase64. Bad Base64, a wrong key or bad padding all end in null.
	 */
	public static String decryptBase64(String base64) {
		byte[] encrypted = Base64Util.decode(base64);
		String str = null;
		try {
			byte[] plain = AesCipher.decryptAes(AES_IV,
					AES_KEY, encrypted);
			str = new String(plain, "utf-8");
		} catch (Exception e) {
		}
		return str;
	}

	public static byte[] encryptToBytes(String text) {
		byte[] result = null;
		try {
			result = AesCipher.encryptAes(AES_IV,
					AES_KEY, text.getBytes("utf-8"));
		} catch (Exception e) {
		}
		return result;
	}
}
