/*
 * Sends a third-party login with a platform type, OAuth parameters and an OAuth version, using
 * action code 0x0025 and encrypt type 2. A reply with a non-empty AccountID gives the session a
 * type-2 AuthToken with no sign and marks the session as a third-party user. A reply without it
 * reports AccountID as missing. The result codes 37100 and 37101 are handled the same way: a
 * type-2 LoginResult is built from the reply's AccessToken and alert fields.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseRequest;

public class ThirdPartyOAuthRequest extends BaseRequest {

    private static final short commandCode = 0x0025;
    private static final String serviceUrl = SdkSettings.gameApiUrl;
    private String platformType;
    private String oauthParams;
    private String oauthVersion;

    private ThirdPartyOAuthRequest(Context context, String url, SdkCore2 core) {
        super(context, url, core);
    }

    public static ThirdPartyOAuthRequest create(Context context, String type, String params, String version) {
        ThirdPartyOAuthRequest request = new ThirdPartyOAuthRequest(context, serviceUrl, SdkCore2.getInstance());
        request.setEncryptType(2);
        request.setActionCode(commandCode);
        request.platformType = type;
        request.oauthParams = params;
        request.oauthVersion = version;
        return request;
    }

    @Override
    protected ObjectPair parseLoginResult(UserSession session, JSONObject data) {
        super.parseLoginResult(session, data);
        // Starts as success; only a missing AccountID turns it into a failure, and in that case
        // the session is left unchanged.
        ObjectPair result = new ObjectPair(true, null);
        String userId = JsonUtil.getString(data, "AccountID");
        if (TextUtils.isEmpty(userId)) {
            result.first = false;
            result.second = absentError("AccountID");
        } else {
            AuthToken token = new AuthToken();
            token.setType(2);
            token.setUid(userId);
            token.setSign(null);
            session.setThirdPartyUser(true);
            session.setAuthInfo(token);
        }
        return result;
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 core) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("ThirdPlatformType", this.platformType);
        data.put("OAuthParams", this.oauthParams);
        // Both null and "" fall back to "2"; any other value, such as "1", is sent as given.
        if(TextUtils.isEmpty(this.oauthVersion))
            data.put("OAuthVersion", "2");
        else
            data.put("OAuthVersion", this.oauthVersion);
        return data;
    }

    @Override
    protected boolean handleResultCode(SdkCore2 core, int code, ObjectPair result, JSONObject data) {
        // Other codes leave the result untouched, and true is returned for every code. The
        // LoginResult goes into result.second, and result.first is not changed.
        switch (code){
            case 37100:
            case 37101: {
                LoginResult loginResult = new LoginResult();
                loginResult.setAccessToken(JsonUtil.getString(data, "AccessToken"));
                loginResult.setBduss(null);
                loginResult.setType(2);
                AlertMessage alert = new AlertMessage();
                alert.setTitle(JsonUtil.getString(data, "AlertMessageTitle"));
                alert.setBody(JsonUtil.getString(data, "AlertMessageBody"));
                loginResult.setAlert(alert);
                result.second = loginResult;
                break;
            }
        }
        return true;
    }

}
