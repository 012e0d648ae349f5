/*
 * Builds the JSON body of a password login on top of LoginRequest, which receives the context, URL
 * and SDK core.
 */
package unnamed;

import android.content.Context;

import com.baidu.bdgame.sdk.core.LoginRequest;
import com.baidu.bdgame.sdk.core.SdkCore2;

import org.json.JSONException;
import org.json.JSONObject;

/** The body of the account and password login (action 32). */
public class PasswordLoginRequest extends LoginRequest {
	private final String account;
	private final String password;

	public PasswordLoginRequest(Context context, String url, SdkCore2 sdk, String account, String password) {
		super(context, url, sdk);
		this.account = account;
		this.password = password;
	}

	/**
	 * The body holds only UserName and PassWord, as given to the constructor. Under org.json a
	 * null value makes put drop its key.
	 */
	@Override
	protected JSONObject buildParams(SdkCore2 sdk) throws JSONException {
		return new JSONObject().put("UserName", account).put("PassWord", password);
	}
}
