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

	private String transform = "DESede/CBC/PKCS7Padding";

	private String charset = "utf-8";

	private KeySpec keySpec;

	private SecretKeyFactory keyFactory;

	public DesCipher() {
		try {
			this.key = KeyGenerator.getInstance("DESede").generateKey();
		} catch (NoSuchAlgorithmException localNoSuchAlgorithmException) {
			localNoSuchAlgorithmException.printStackTrace();
		}

	}

	public DesCipher(String paramString) {
		try {
			initKey(paramString.getBytes(charset));

		} catch (UnsupportedEncodingException localUnsupportedEncodingException) {
			localUnsupportedEncodingException.printStackTrace();
		}
	}

	public DesCipher(byte[] paramArrayOfByte) {
		initKey(paramArrayOfByte);
	}

	private void initKey(byte[] arrayOfByte) {
		try {
			this.keyFactory = SecretKeyFactory.getInstance("DESede");
			this.keySpec = new DESedeKeySpec(padKey(arrayOfByte));
			this.key = this.keyFactory.generateSecret(this.keySpec);
		} catch (InvalidKeyException localInvalidKeyException) {
			localInvalidKeyException.printStackTrace();
		} catch (InvalidKeySpecException localInvalidKeySpecException) {
			localInvalidKeySpecException.printStackTrace();
		} catch (NoSuchAlgorithmException localNoSuchAlgorithmException) {
			localNoSuchAlgorithmException.printStackTrace();
		}

	}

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
	private static IvParameterSpec buildIv(byte[] paramArrayOfByte) {
		byte[] arrayOfByte = new byte[8];
		System.arraycopy(paramArrayOfByte, 0, arrayOfByte, 0, 8);
		return new IvParameterSpec(arrayOfByte);
	}

	public byte[] getKeyBytes() {
		return this.key.getEncoded();
	}

	public byte[] encryptString(String paramString)
			throws UnsupportedEncodingException, InvalidAlgorithmParameterException, 
			InvalidKeyException,NoSuchAlgorithmException, BadPaddingException, 
			IllegalBlockSizeException, NoSuchPaddingException {
		return encrypt(paramString.getBytes(this.charset));
	}

	
	/**
	 *  加密
	 **/
	public byte[] encrypt(byte[] paramArrayOfByte)
			throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException,IllegalBlockSizeException, NoSuchPaddingException{
		
		IvParameterSpec localIvParameterSpec = buildIv(this.key.getEncoded());
		Cipher localCipher = Cipher.getInstance(this.transform);
		localCipher.init(Cipher.ENCRYPT_MODE, this.key, localIvParameterSpec);
		return localCipher.doFinal(paramArrayOfByte);
		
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
	public byte[] decrypt(byte[] paramArrayOfByte)
			throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		
			IvParameterSpec localIvParameterSpec = buildIv(this.key.getEncoded());
			Cipher localCipher = Cipher.getInstance(this.transform);
			localCipher.init(Cipher.DECRYPT_MODE, this.key, localIvParameterSpec);
			return localCipher.doFinal(paramArrayOfByte);
		
	}

	public String decryptToString(byte[] paramArrayOfByte)
			throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, 
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
			byte[] arrayOfByte = decrypt(paramArrayOfByte);
			return new String(arrayOfByte, this.charset);
		
	}
}
