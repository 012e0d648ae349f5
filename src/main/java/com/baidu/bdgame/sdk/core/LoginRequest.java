/*
 * Shared base for two encrypted login requests: account with password (action 32) and account with
 * token (action 42). Each is built by a factory method that also keeps the account name for the
 * result hooks. Subclasses supply the request body through buildParams. parseLoginResult checks
 * AccountID and AutoLoginSign and stores a type 2 AuthToken on the session, and handleResultCode
 * turns the four success codes into a type 2 LoginResult.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AltLoginRequest;
import unnamed.BaseRequest;
import unnamed.PasswordLoginRequest;

public abstract class LoginRequest extends BaseRequest {

    private static final String URL = SdkSettings.gameApiUrl;

    /**
     * 登录请求时的用户名
     */
    private String account;

    protected LoginRequest(Context context, String url, SdkCore2 sdk) {
        super(context, url, sdk);
    }

    /**
     * 返回用户名密码登录请求
     *
     * @return 登录请求
     */
    public static LoginRequest newLoginRequest(Context context, String account, String password) {
        // The account goes both to the subclass constructor and to this class's own field, which
        // parseLoginResult and handleResultCode read.
        LoginRequest request = new PasswordLoginRequest(context, URL, SdkCore2.getInstance(), account, password);
        request.setEncryptType(2);
        request.setActionCode((short) 32);
        request.account = account;

        return request;
    }

    /**
     * 返回令牌登录请求
     *
     * @return 登录请求
     */
    public static LoginRequest newAltLoginRequest(Context context, String account, String token) {
        LoginRequest request = new AltLoginRequest(context, URL, SdkCore2.getInstance(), account, token);
        request.setEncryptType(2);
        request.setActionCode((short) 42);
        request.account = account;

        return request;
    }

    @Override
    protected ObjectPair parseLoginResult(UserSession session, JSONObject data) {
        super.parseLoginResult(session, data);
        boolean success = true;
        // The pair starts as (true, null); a missing AccountID or AutoLoginSign sets first to
        // false and puts an absentError in second.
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
                // The token type is always 2 here, whatever the reply says.
                token.setType(2);
                token.setUid(aid);
                token.setSign(sign);
                // The nick name is set only when an account was given; otherwise the session's
                // nick name is left as it is.
                if (!TextUtils.isEmpty(account)) {
                    session.setNickName(account);
                }
                session.setAuthInfo(token);
            }
        }

        return response;
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 sdk) throws JSONException {
        // The body comes entirely from the subclass; this class adds no fields of its own.
        return buildParams(sdk);
    }

    /**
     * 构建请求参数
     */
    protected abstract JSONObject buildParams(SdkCore2 sdk) throws JSONException;

    @Override
    protected boolean handleResultCode(SdkCore2 sdk, int resultCode, ObjectPair response, JSONObject data) {
        switch (resultCode) {
            // Codes 32100 and 42100 save a type 2 record of the account and then fall through into
            // the same result-building code as 32101 and 42101. So only the 32101 and 42101 codes
            // skip saving a record.
            case 32100:
            case 42100:
                if (!TextUtils.isEmpty(account)) {
                    BdPlatform.saveRecord(getContext(), 2, account);
                }
                // noinspection no break
            case 32101:
            case 42101:
                LoginResult result = new LoginResult();
                result.setAccessToken(JsonUtil.getString(data, "AccessToken"));

                // When no account was given, bduss is left unset on the result.
                if (!TextUtils.isEmpty(account)) {
                    result.setBduss(account);
                }

                result.setType(2);

                AlertMessage msg = new AlertMessage();
                msg.setTitle(JsonUtil.getString(data, "AlertMessageTitle"));
                msg.setBody(JsonUtil.getString(data, "AlertMessageBody"));
                result.setAlert(msg);
                response.second = result;
                break;

            default:
                break;
        }

        // Returns true for every code; codes not listed leave the response unchanged.
        return true;
    }
}
