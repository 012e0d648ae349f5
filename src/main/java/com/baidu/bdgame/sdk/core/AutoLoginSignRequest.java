/*
 * Sends a game-server packet with the saved token's type, uid and sign. If the answer carries both
 * AccountID and AutoLoginSign, it puts a new token of the old type into the session, along with
 * the account name and BDUSS given to create. The result code decides any extra work: saving the
 * request token, clearing response.second, or building a LoginResult with the access token and
 * alert text. accountName and bduss are never sent; they only fill the session and the result.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseRequest;

/**
 * Command 36 logs in again with a saved token. On success the session gets a fresh token of the
 * same type.
 */
public class AutoLoginSignRequest extends BaseRequest {

    private static final short COMMAND_ID = 36;
    private static final String URL = SdkSettings.gameApiUrl;
    private String accountName;
    private AuthToken token;
    private String bduss;

    private AutoLoginSignRequest(Context context, String url, SdkCore2 sdk) {
        super(context, url, sdk);
    }

    public static AutoLoginSignRequest create(Context context, String accountName, AuthToken authToken, String bduss) {
        AutoLoginSignRequest request = new AutoLoginSignRequest(context, URL, SdkCore2.getInstance());
        request.setEncryptType(2);
        request.setActionCode(COMMAND_ID);
        request.accountName = accountName;
        request.token = authToken;
        request.bduss = bduss;

        return request;
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 sdk) throws JSONException {
        JSONObject result = new JSONObject();

        // The type is sent as a string, not a number.
        result.put("AccountIDType", String.valueOf(token.getType()));
        result.put("AccountIDValue", token.getUid());
        result.put("AutoLoginSign", token.getSign());

        return result;
    }

    @Override
    protected ObjectPair parseLoginResult(UserSession session, JSONObject data) {
        // The base parse runs before the checks below, so any session values set here come after
        // what it set.
        super.parseLoginResult(session, data);
        // Stays true unless a required field is missing. In that case first becomes false and
        // second holds the error.
        boolean success = true;
        // first starts as Boolean true and second as null, which is exactly what a complete answer
        // returns.
        ObjectPair response = new ObjectPair(success, null);

        String aid = JsonUtil.getString(data, "AccountID");
        if (TextUtils.isEmpty(aid)) {
            success = false;
            response.first = success;
            response.second = absentError("AccountID");
        } else {
            String sign = JsonUtil.getString(data, "AutoLoginSign");
            if (TextUtils.isEmpty(sign)) {
                success = false;
                response.first = success;
                response.second = absentError("AutoLoginSign");
            } else {
                AuthToken token = new AuthToken();
                // The type comes from the request token. The uid and sign come from the server
                // response.
                token.setType(this.token.getType());
                token.setUid(aid);
                token.setSign(sign);
                // The session is only changed when both fields are present; a missing field leaves
                // it as the base parse left it.
                session.setNickName(accountName);
                session.setAuthInfo(token);
                // the saved account's passport sign-in stays with it, as after a typed sign-in
                session.setBaiduBduss(bduss);
            }
        }

        return response;
    }

    @Override
    protected boolean handleResultCode(SdkCore2 sdk, int resultCode, ObjectPair response, JSONObject data) {
        // Always returns true. Code 36005 starts payment. Code 36100 clears the extra data for
        // type 0 tokens. For other types it stops payment and returns a LoginResult carrying the
        // server alert, as 36101 (a sign-in with a tip) does for every type.
        switch (resultCode) {
            case 36005:
                // Saves the token passed to create, not the refreshed one built in
                // parseLoginResult.
                sdk.saveUserDelayed(getContext(), token);
                break;

            case 36100:
            case 36101:
                // For 36101 the token type is not checked, so every type reaches the LoginResult
                // branch. For 36100, type 0 takes the first branch and type 1 the second.
                if (resultCode == 36100 && token.getType() == 0) {
                    response.second = null;
                } else {
                    if (resultCode == 36100) {
                        // Only 36100 saves the token right away; 36101 builds the result without
                        // saving.
                        sdk.saveUser(getContext(), token);
                    }
                    LoginResult result = new LoginResult();
                    result.setAccessToken(JsonUtil.getString(data, "AccessToken"));
                    // The account name is stored in the BDUSS slot of the result.
                    result.setBduss(accountName);
                    // The type comes from the request token, matching the token built in
                    // parseLoginResult.
                    result.setType(token.getType());

                    AlertMessage msg = new AlertMessage();
                    msg.setTitle(JsonUtil.getString(data, "AlertMessageTitle"));
                    msg.setBody(JsonUtil.getString(data, "AlertMessageBody"));
                    result.setAlert(msg);
                    response.second = result;
                }
                break;

            default:
                break;
        }

        return true;
    }
}
