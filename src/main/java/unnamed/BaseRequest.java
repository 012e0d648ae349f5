/*
 * Base of the login requests: handleResult turns any reply carrying a session into a stored
 * UserSession, and subclasses hook in at three points, with the default handleResultCode accepting
 * every code.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.bdgame.sdk.core.ApiRequest;
import com.baidu.bdgame.sdk.core.ObjectPair;
import com.baidu.bdgame.sdk.core.SdkCore2;
import com.baidu.bdgame.sdk.core.SdkSettings;
import com.baidu.bdgame.sdk.core.UserSession;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * The base of the login requests. On code 0, and on the codes of a sign-in that comes with a tip
 * (TIP_CODES), it builds the UserSession from the reply (the subclass reads its own fields in
 * parseLoginResult), registers and keeps it, then lets the subclass finish in onSessionResult; a
 * tip code then goes to handleResultCode too, which builds the tip. Other codes go to
 * handleResultCode alone.
 */
public class BaseRequest extends ApiRequest {
	private static final List<Integer> TIP_CODES = Arrays.asList(32101, 42101, 34101, 41101, 33101, 36101);

	public BaseRequest(Context context, String url, SdkCore2 sdk) {
		super(context, url, sdk);
	}

	@Override
	protected boolean handleResult(SdkCore2 sdk, int code, ObjectPair result, JSONObject json) {
		if (code != 0 && !TIP_CODES.contains(code))
			return handleResultCode(sdk, code, result, json);
		UserSession session = new UserSession();
		ObjectPair parsed = parseLoginResult(session, json);
		// A subclass signals a bad reply by returning false first and the error text second; that
		// text becomes the result and nothing is stored.
		if (!((Boolean) parsed.first).booleanValue()) {
			result.first = parsed.second;
			return false;
		}
		// An empty AccessToken also fails before anything is stored, since it becomes the login
		// name.
		if (TextUtils.isEmpty(session.getLoginName())) {
			result.first = absentError("AccessToken");
			return false;
		}
		// Both happen before onSessionResult, so the hook runs with the session already set and
		// persisted.
		sdk.setUserSession(getContext(), session);
		sdk.persistSession(getContext(), session);
		// this sign-in replaces the game's own saved login taken over at init
		SdkSettings.accessToken = null;
		result.first = "ok";
		onSessionResult(sdk, code, result, session, json);
		// Code 0 is a success outright; a tip code's outcome is whatever handleResultCode returns,
		// by default true.
		return code == 0 || handleResultCode(sdk, code, result, json);
	}

	protected boolean handleResultCode(SdkCore2 sdk, int code, ObjectPair result, JSONObject json) {
		return true;
	}

	/** The fields every login reply carries; the AccessToken is the name later requests send. */
	protected ObjectPair parseLoginResult(UserSession session, JSONObject json) {
		// optString without a fallback gives "" for a missing key, which handleResult then
		// rejects.
		session.setLoginName(json.optString("AccessToken"));
		session.setPhoneNo(json.optString("PhoneNo"));
		// Only the exact string "1" sets a flag; a missing key or any other value leaves it false.
		session.setGuest("1".equals(json.optString("IsGuest")));
		session.setVerified("1".equals(json.optString("PhoneVerified")));
		session.setNeedsRebind("1".equals(json.optString("NeedRebind")));
		// These four stay null when absent.
		session.setBaiduAccountName(json.optString("BaiduAccountName", null));
		session.setThirdPartyName(json.optString("ThirdPartyName", null));
		session.setBaiduOAuthUid(json.optString("BaiduOAuthUid", null));
		session.setBaiduOAuthAccessToken(json.optString("BaiduOAuthAccessToken", null));
		return new ObjectPair(Boolean.TRUE, null);
	}

	protected void onSessionResult(SdkCore2 sdk, int code, ObjectPair result, Object session, JSONObject json) {
	}
}
