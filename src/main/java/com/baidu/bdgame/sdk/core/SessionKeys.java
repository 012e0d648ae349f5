/*
 * Holds the two key byte arrays of a session: the session key that fills the request header and
 * the secret key that DES-encodes bodies.
 */
package com.baidu.bdgame.sdk.core;

public class SessionKeys {
	public void setSessionKey(byte[] sessionKey) {
		this.sessionKey = sessionKey;
	}

	public byte[] getSessionKey() {
		return this.sessionKey;
	}

	public void setSecretKey(byte[] secretKey) {
		this.secretKey = secretKey;
	}

	public byte[] getSecretKey() {
		return this.secretKey;
	}

	private byte[] sessionKey;
	private byte[] secretKey;
}
