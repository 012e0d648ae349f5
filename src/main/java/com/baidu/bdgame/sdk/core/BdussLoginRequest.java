/*
 * Builds an encrypted login request (encrypt type 2, action code 33) that sends a bduss value and
 * an earlier credential's access token, then turns the reply into a session and a LoginResult. On
 * a normal reply, parseLoginResult checks AccountID, AutoLoginSign and AccountIDType and stores an
 * AuthToken on the session; onSessionResult then reads that session back into a LoginResult with
 * alert text, saving a record for type 0. Result code 33100 is handled apart in handleResultCode,
 * which builds a type 2 LoginResult straight from the reply. The credential and bduss fields are
 * set only in create, which is the only way to get an instance.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseRequest;

public class BdussLoginRequest extends BaseRequest {

    private static final short COMMAND_ID = 33;
    private static final String URL = SdkSettings.gameApiUrl;

    private LoginResult credential;
    private String bduss;

    private BdussLoginRequest(Context context, String url, SdkCore2 sdk) {
        super(context, url, sdk);
    }

    /**
     * The constructor is private, so this factory is the only entry point. The credential must be
     * non-null: buildRequestBody, parseLoginResult and handleResultCode all read it.
     */
    public static BdussLoginRequest create(Context context, LoginResult credential, String bduss) {
        BdussLoginRequest request = new BdussLoginRequest(context, URL, SdkCore2.getInstance());
        request.setEncryptType(2);
        request.setActionCode(COMMAND_ID);
        request.credential = credential;
        request.bduss = bduss;

        return request;
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 sdk) throws JSONException {
        JSONObject result = new JSONObject();
        // A null bduss becomes "" so the BDUSS key is always sent. The field itself is
        // overwritten, so a type 0 reply later stores "" on the session instead of null.
        bduss = (bduss == null) ? "" : bduss;
        result.put("BDUSS", bduss);
        result.put("AccessToken", credential.getAccessToken());

        return result;
    }

    @Override
    protected ObjectPair parseLoginResult(UserSession session, JSONObject data) {
        super.parseLoginResult(session, data);
        boolean success = true;
        // The pair starts as (true, null). Each missing or bad field sets first to false and puts
        // an error in second; on success second stays null.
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
                // AccountIDType must be present as a number. Only 0 and 2 are accepted; any other
                // value, for example 1, gives illegalError and no token is stored.
                Number accountIDType = JsonUtil.getNumber(data, "AccountIDType");
                if (accountIDType == null) {
                    success = false;
                    response.first = success;
                    response.second = absentError("AccountIDType");
                } else {
                    int type = accountIDType.intValue();
                    switch (type) {
                        case 0:
                        case 2:
                            token.setType(type);
                            token.setUid(aid);
                            token.setSign(sign);
                            session.setAuthInfo(token);

                            // Type 2 takes the nick name from the credential's bduss, while type 0
                            // stores this request's own bduss field on the session.
                            if (type == 2) {
                                session.setNickName(credential.getBduss());
                            }
                            if (type == 0) {
                                session.setBaiduBduss(bduss);
                            }

                            break;

                        default:
                            success = false;
                            response.first = success;
                            response.second = illegalError("AccountIDType");
                            break;
                    }
                }
            }
        }

        return response;
    }

    @Override
    protected void onSessionResult(SdkCore2 sdk, int resultCode, ObjectPair response, Object data, JSONObject resultData) {
        super.onSessionResult(sdk, resultCode, response, data, resultData);
        // The data object must be the UserSession, and its auth info must already be set, as
        // parseLoginResult does on success; otherwise the cast or getType fails.
        UserSession session = (UserSession) data;

        LoginResult result = new LoginResult();
        result.setAccessToken(session.getLoginName());
        result.setBduss(session.getBaiduAccountName());
        result.setType(session.getAuthInfo().getType());
        AlertMessage msg = new AlertMessage();
        msg.setTitle(JsonUtil.getString(resultData, "AlertMessageTitle"));
        msg.setBody(JsonUtil.getString(resultData, "AlertMessageBody"));
        result.setAlert(msg);

        // The record is saved only when the new token's type is 0, but it uses the old
        // credential's type and bduss, not the new session's values.
        if (result.getType() == 0) {
            BdPlatform.saveRecord(getContext(), credential.getType(), credential.getBduss());
        }

        // This overwrites whatever second held, so on this path the caller receives the
        // LoginResult.
        response.second = result;
    }

    @Override
    protected boolean handleResultCode(SdkCore2 sdk, int resultCode, ObjectPair response, JSONObject data) {
        switch (resultCode) {
            // Code 33100 builds a type 2 result without a session: the access token comes from the
            // reply and the bduss from the credential. Every other code leaves the response as it
            // is.
            case 33100:
                LoginResult result = new LoginResult();
                result.setAccessToken(JsonUtil.getString(data, "AccessToken"));
                result.setBduss(credential.getBduss());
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

        // Returns true for every result code, including those not handled here.
        return true;
    }
}
