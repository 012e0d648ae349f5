/*
 * Encrypts a byte block with an RSA public key in a single doFinal call.
 */
package com.baidu.bdgame.sdk.core;

import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;

/**
 * RSA (PKCS#1 v1.5) encryption of the session key for the handshake. Without a usable key it gives
 * an empty sign, which the server answers with its public key (1002).
 */
public final class SignUtil {
    private SignUtil() {
    }

    public static byte[] encrypt(RSAPublicKey key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(data);
        } catch (Exception e) {
            // Any failure, including a null or unusable key, turns into an empty array rather than
            // an exception.
            return new byte[0];
        }
    }
}
