package com.baidu.bdgame.sdk.core;

public class FixedKeyAes {
	private static final String AES_KEY = "AES_KEY_16_BYTES";
	private static final String AES_IV = "AES_KEY_16_BYTES";

	public static String encryptToBase64(String paramString) {
		String result=null;
		try {
			result = Base64Util.encode(AesCipher.encryptAes("AES_KEY_16_BYTES",
					"AES_KEY_16_BYTES", paramString.getBytes("utf-8")));
		} catch (Exception localException) {
		}
		return result;
	}

	public static String decryptToString(byte[] paramArrayOfByte) {
		String str = null;
		try {
			byte[] arrayOfByte = AesCipher.decryptAes("AES_KEY_16_BYTES",
					"AES_KEY_16_BYTES", paramArrayOfByte);
			str = new String(arrayOfByte, "utf-8");
		} catch (Exception localException) {
		}
		return str;
	}

	public static String decryptBase64(String paramString) {
		byte[] arrayOfByte1 = Base64Util.decode(paramString);
		String str = null;
		try {
			byte[] arrayOfByte2 = AesCipher.decryptAes("AES_KEY_16_BYTES",
					"AES_KEY_16_BYTES", arrayOfByte1);
			str = new String(arrayOfByte2, "utf-8");
		} catch (Exception localException) {
		}
		return str;
	}

	public static byte[] encryptToBytes(String paramString) {
		byte[] result = null;
		try {
			result = AesCipher.encryptAes("AES_KEY_16_BYTES",
					"AES_KEY_16_BYTES", paramString.getBytes("utf-8"));
		} catch (Exception localException) {
		}
		return result;
	}
}
