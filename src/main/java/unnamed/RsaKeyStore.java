/*
 * Stores the key as a string in a private preferences file and rebuilds the key object on every
 * read.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

/**
 * Keeps the platform server's RSA public key (Base64 of its X.509 encoding), which the server
 * hands out in a 1002 handshake reply. No key is built in: before the first 1002 there is none.
 */
public class RsaKeyStore {
	private static final String PREFS = "bdp_rsa";
	private static final String KEY = "pk";

	public void save(Context context, String publicKey) {
		// commit writes synchronously, so a getPublicKey call right after save sees the new value.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, publicKey).commit();
	}

	public RSAPublicKey getPublicKey(Context context) {
		String key = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
		// With no saved key, the result is null, and callers must handle that.
		if (key == null)
			return null;
		try {
			byte[] der = Base64.decode(key, Base64.DEFAULT);
			return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
		} catch (Exception e) {
			return null;
		}
	}
}
