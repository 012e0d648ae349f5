/*
 * Wraps the AES cipher in CBC mode with PKCS5 padding, with one static method each way. Both build
 * the key and IV from the platform default byte encoding of two strings. The transform, key and IV
 * must match between an encryption and its decryption.
 */
package com.baidu.bdgame.sdk.core;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
	/**
	 * The first string is the IV and the second is the key. AES needs a 16, 24 or 32 byte key and
	 * a 16 byte IV, so other lengths make init throw. Output length is the input rounded up to the
	 * next 16-byte block, and always at least one block longer when the input already fills whole
	 * blocks.
	 */
	public static byte[] encryptAes(String paramString1, String paramString2,
			byte[] paramArrayOfByte)
			throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec localSecretKeySpec = new SecretKeySpec(
				paramString2.getBytes(), "AES");
		Cipher localCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		IvParameterSpec localIvParameterSpec = new IvParameterSpec(
				paramString1.getBytes());
		localCipher.init(Cipher.ENCRYPT_MODE, localSecretKeySpec, localIvParameterSpec);
		return localCipher.doFinal(paramArrayOfByte);
	}

	/**
	 * Mirrors encryptAes with the same argument order. Wrong key or IV bytes, or input that is not
	 * a whole number of 16-byte blocks, surface as BadPaddingException or
	 * IllegalBlockSizeException from doFinal.
	 */
	public static byte[] decryptAes(String paramString1, String paramString2,
			byte[] paramArrayOfByte)
			throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec localSecretKeySpec = new SecretKeySpec(
				paramString2.getBytes(), "AES");
		Cipher localCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		IvParameterSpec localIvParameterSpec = new IvParameterSpec(
				paramString1.getBytes());
		localCipher.init(Cipher.DECRYPT_MODE, localSecretKeySpec, localIvParameterSpec);
		return localCipher.doFinal(paramArrayOfByte);
	}
}
