/*
 * Performs triple-DES (DESede) in CBC mode with PKCS7 padding, keyed from a generated key, a
 * string or raw bytes. Keys shorter than 24 bytes are padded with zeros. Encryption and decryption
 * both derive the IV from the first 8 bytes of the encoded key, so the key alone decides both.
 * ApiRequest uses it for body encryption.
 */
package com.baidu.bdgame.sdk.core;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesCipher {

	private SecretKey key;

	/**
	 * The IV length of 8 used by buildIv matches the DESede block size this transform uses.
	 */
	private String transform = "DESede/CBC/PKCS7Padding";

	private String charset = "utf-8";

	private KeySpec keySpec;

	private SecretKeyFactory keyFactory;

	/**
	 * Generates a random key. If the algorithm is missing, key stays null and later calls fail
	 * with NullPointerException.
	 */
	public DesCipher() {
		try {
			this.key = KeyGenerator.getInstance("DESede").generateKey();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Encodes the string with the charset field, which is still the default "utf-8" at this point.
	 */
	public DesCipher(String key) {
		try {
			initKey(key.getBytes(charset));

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public DesCipher(byte[] key) {
		initKey(key);
	}

	/**
	 * Key errors are printed, not thrown. The key is then left unset, so encrypt and decrypt throw
	 * NullPointerException.
	 */
	private void initKey(byte[] key) {
		try {
			this.keyFactory = SecretKeyFactory.getInstance("DESede");
			this.keySpec = new DESedeKeySpec(padKey(key));
			this.key = this.keyFactory.generateSecret(this.keySpec);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Zero-fills up to 24 bytes. Example: a 16-byte key gets bytes 16–23 set to zero. Longer keys
	 * pass through unchanged, and DESedeKeySpec reads only their first 24 bytes.
	 */
	private byte[] padKey(byte[] keybyts) {
		int length = keybyts.length;
		if (keybyts.length < 24) {
			byte[] newKey = new byte[24];
			byte[] pad = new byte[24 - length];
			for (int i = 0; i < 24 - length; i++)
				pad[i] = 0;
			System.arraycopy(keybyts, 0, newKey, 0, length);
			System.arraycopy(pad, 0, newKey, length, 24 - length);
			keybyts = newKey;
		}
		return keybyts;
	}

	/**
	 * 取密钥前8字节作为IV
	 * */
	private static IvParameterSpec buildIv(byte[] key) {
		// The encoded key is 24 bytes for DESede, so copying 8 bytes always fits.
		byte[] iv = new byte[8];
		System.arraycopy(key, 0, iv, 0, 8);
		return new IvParameterSpec(iv);
	}

	public byte[] getKeyBytes() {
		return this.key.getEncoded();
	}

	public byte[] encryptString(String text)
			throws UnsupportedEncodingException, InvalidAlgorithmParameterException, 
			InvalidKeyException,NoSuchAlgorithmException, BadPaddingException, 
			IllegalBlockSizeException, NoSuchPaddingException {
		return encrypt(text.getBytes(this.charset));
	}

	
	/**
	 *  加密
	 **/
	public byte[] encrypt(byte[] data)
			throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException,IllegalBlockSizeException, NoSuchPaddingException{
		
		// A new Cipher is made on each call, so no cipher state is shared between calls.
		IvParameterSpec iv = buildIv(this.key.getEncoded());
		Cipher cipher = Cipher.getInstance(this.transform);
		cipher.init(Cipher.ENCRYPT_MODE, this.key, iv);
		return cipher.doFinal(data);
		
	}

	public String getCharset() {
		return this.charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}
	
	
	/**
	 * 解密
	 * */
	public byte[] decrypt(byte[] data)
			throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		
			// Uses the same IV derivation as encrypt, which is needed for the output to
			// round-trip.
			IvParameterSpec iv = buildIv(this.key.getEncoded());
			Cipher cipher = Cipher.getInstance(this.transform);
			cipher.init(Cipher.DECRYPT_MODE, this.key, iv);
			return cipher.doFinal(data);
		
	}

	/**
	 * Decodes with the charset field, which setCharset can change away from the encrypt side's
	 * charset.
	 */
	public String decryptToString(byte[] data)
			throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, 
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
			byte[] plain = decrypt(data);
			return new String(plain, this.charset);
		
	}
}
