/*
 * A login request whose body holds only the account name and password given at construction, under
 * the keys "UserName" and "PassWord". Everything else about the request comes from
 * BaseLoginRequest.
 */
package unnamed;

import android.content.Context;

import com.baidu.bdgame.sdk.core.BaseLoginRequest;
import com.baidu.bdgame.sdk.core.SdkCore2;

import org.json.JSONException;
import org.json.JSONObject;

/** The body of the account name and password login (action 34). */
public class AccountLoginRequest extends BaseLoginRequest {
	private final String accountName;
	private final String password;

	public AccountLoginRequest(Context context, String url, SdkCore2 sdk, String accountName, String password) {
		super(context, url, sdk, null);
		this.accountName = accountName;
		this.password = password;
	}

	@Override
	protected JSONObject buildLoginBody(SdkCore2 sdk) throws JSONException {
		return new JSONObject().put("UserName", accountName).put("PassWord", password);
	}
}
