/*
 * Supplies only the JSON body of a login, built from the account and token given at construction;
 * sending and reply handling stay with LoginRequest.
 */
package unnamed;

import android.content.Context;

import com.baidu.bdgame.sdk.core.LoginRequest;
import com.baidu.bdgame.sdk.core.SdkCore2;

import org.json.JSONException;
import org.json.JSONObject;

/** The body of the account and token login (action 42). */
public class AltLoginRequest extends LoginRequest {
	private final String account;
	private final String token;

	public AltLoginRequest(Context context, String url, SdkCore2 sdk, String account, String token) {
		super(context, url, sdk);
		this.account = account;
		this.token = token;
	}

	@Override
	protected JSONObject buildParams(SdkCore2 sdk) throws JSONException {
		// A null account or token leaves its key out, since JSONObject.put removes a key given
		// null.
		return new JSONObject().put("UserName", account).put("Token", token);
	}
}
