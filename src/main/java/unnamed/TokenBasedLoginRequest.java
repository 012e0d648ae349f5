/*
 * Supplies the login-specific body: a JSON object whose only key is "Token". The context, url and
 * sdk go to BaseLoginRequest, with null as its last argument.
 */
package unnamed;

import android.content.Context;

import com.baidu.bdgame.sdk.core.BaseLoginRequest;
import com.baidu.bdgame.sdk.core.SdkCore2;

import org.json.JSONException;
import org.json.JSONObject;

/** The body of the token login (action 41). */
public class TokenBasedLoginRequest extends BaseLoginRequest {
	private final String token;

	public TokenBasedLoginRequest(Context context, String url, SdkCore2 sdk, String token) {
		super(context, url, sdk, null);
		this.token = token;
	}

	@Override
	protected JSONObject buildLoginBody(SdkCore2 sdk) throws JSONException {
		return new JSONObject().put("Token", token);
	}
}
