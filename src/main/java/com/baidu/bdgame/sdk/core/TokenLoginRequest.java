/*
 * Logs in again from an earlier LoginResult by sending a BDUSS and the stored access token as
 * action 35 with encryption type 2. Three hooks shape the reply. handleResultCode builds a
 * LoginResult for code 35100. parseLoginResult validates AccountID, AutoLoginSign and
 * AccountIDType and fills the UserSession. onSessionResult turns that session into a LoginResult,
 * saving a login record when the account type is 0.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseRequest;

public class TokenLoginRequest extends BaseRequest {
    private static final String API_ENDPOINT = SdkSettings.gameApiUrl;
    private static final short REQUEST_ID = 35;

    /**
     * Must be non-null, since buildRequestBody and the result hooks read from it.
     */
    private LoginResult credential;
    private String bduss;

    private TokenLoginRequest(Context ctx, String url, SdkCore2 core) {
        super(ctx, url, core);
    }

    public static TokenLoginRequest create(Context ctx, LoginResult credential, String bduss) {
        TokenLoginRequest request = new TokenLoginRequest(ctx, API_ENDPOINT, SdkCore2.getInstance());
        request.setEncryptType(2);
        request.setActionCode(REQUEST_ID);
        request.credential = credential;
        request.bduss = bduss;
        return request;
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 core) throws JSONException {
        JSONObject result = new JSONObject();
        // The field itself is rewritten, so any later use of bduss in this request, including
        // setBaiduBduss below, sees "" instead of null.
        bduss = bduss == null ? "" : bduss;
        result.put("BDUSS", bduss);
        result.put("AccessToken", credential.getAccessToken());
        return result;
    }

    @Override
    protected boolean handleResultCode(SdkCore2 core, int code, ObjectPair result, JSONObject content) {
        switch (code) {
            // 35100 copies bduss from the original credential, not from the reply; any other code
            // leaves result alone, and true is returned either way.
            case 35100: {
                LoginResult loginResult = new LoginResult();
                loginResult.setAccessToken(JsonUtil.getString(content, "AccessToken"));
                loginResult.setBduss(credential.getBduss());
                loginResult.setType(1);

                AlertMessage alert = new AlertMessage();
                alert.setTitle(JsonUtil.getString(content, "AlertMessageTitle"));
                alert.setBody(JsonUtil.getString(content, "AlertMessageBody"));
                loginResult.setAlert(alert);
                result.second = loginResult;
                break;
            }
        }
        return true;
    }

    @Override
    protected void onSessionResult(SdkCore2 core, int code, ObjectPair result, Object data, JSONObject content) {
        super.onSessionResult(core, code, result, data, content);
        // data must be a UserSession with non-null auth info; its login name becomes the access
        // token and its account name becomes bduss.
        UserSession session = (UserSession) data;
        LoginResult loginResult = new LoginResult();
        loginResult.setAccessToken(session.getLoginName());
        loginResult.setBduss(session.getBaiduAccountName());
        loginResult.setType(session.getAuthInfo().getType());

        AlertMessage alert = new AlertMessage();
        alert.setTitle(JsonUtil.getString(content, "AlertMessageTitle"));
        alert.setBody(JsonUtil.getString(content, "AlertMessageBody"));
        loginResult.setAlert(alert);

        // For type 0 the saved record uses the original credential's type and bduss, not the
        // values just built.
        if (loginResult.getType() == 0) {
            BdPlatform.saveRecord(getContext(), credential.getType(), credential.getBduss());
        }
        result.second = loginResult;
    }

    @Override
    protected ObjectPair parseLoginResult(UserSession session, JSONObject content) {
        // Checks run in the order AccountID, AutoLoginSign, AccountIDType; the first missing one
        // returns (false, absentError(name)) without touching the session.
        super.parseLoginResult(session, content);
        ObjectPair result = new ObjectPair(true, null);
        String uid = JsonUtil.getString(content, "AccountID");
        if (TextUtils.isEmpty(uid)) {
            result.first = false;
            result.second = absentError("AccountID");
            return result;
        }
        String authToken = JsonUtil.getString(content, "AutoLoginSign");
        if (TextUtils.isEmpty(authToken)) {
            result.first = false;
            result.second = absentError("AutoLoginSign");
            return result;
        }

        AuthToken auth = new AuthToken();
        Number type = JsonUtil.getNumber(content, "AccountIDType");
        if (type == null) {
            result.first = false;
            result.second = absentError("AccountIDType");
            return result;
        }

        int intType = type.intValue();
        // Only types 0 and 1 are stored; for example, AccountIDType 2 yields (false,
        // illegalError("AccountIDType")) and the session keeps its previous auth info.
        switch (intType) {
            case 0:
            case 1:
                auth.setType(intType);
                auth.setUid(uid);
                auth.setSign(authToken);
                session.setAuthInfo(auth);
                // Type 1 takes its nickname from the credential's bduss, while type 0 records this
                // request's BDUSS on the session.
                if (intType == 1) {
                    session.setNickName(credential.getBduss());
                }
                if (intType == 0) {
                    session.setBaiduBduss(bduss);
                }
                break;
            default:
                result.first = false;
                result.second = illegalError("AccountIDType");
                break;
        }
        return result;
    }
}
