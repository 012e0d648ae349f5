/*
 * Abstract login request shared by account-plus-password login and token login. Two factories pick
 * the concrete subclass, set encryption type 2 and an action code, and keep the account name here.
 * Subclasses only supply the body through buildLoginBody. handleResultCode turns the listed result
 * codes into a LoginResult, and parseLoginResult checks the reply and puts a type 1 AuthToken on
 * the UserSession.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountLoginRequest;
import unnamed.BaseRequest;
import unnamed.TokenBasedLoginRequest;

public abstract class BaseLoginRequest extends BaseRequest {
    /**
     * Every instance of these requests targets the same game API URL from SdkSettings.
     */
    private static final String API_ENDPOINT = SdkSettings.gameApiUrl;

    /**
     * Set by the factories after construction, not by a constructor; when it is null or empty,
     * record saving, the bduss field and the nickname are all skipped.
     */
    private String accountName;

    private BaseLoginRequest(Context ctx, String url, SdkCore2 core) {
        super(ctx, url, core);
    }

    public BaseLoginRequest(Context ctx, String url, SdkCore2 core, AccountLoginRequest request) {
        this(ctx, url, core);
    }

    public static BaseLoginRequest createAccountLogin(Context ctx, String accountName, String password) {
        // The password is handed only to the subclass; the account name is also kept on this base
        // so result handling can use it.
        BaseLoginRequest request = new AccountLoginRequest(ctx, API_ENDPOINT, SdkCore2.getInstance(), accountName, password);
        request.setEncryptType(2);
        request.setActionCode((short) 34);
        request.accountName = accountName;
        return request;
    }

    public static BaseLoginRequest createTokenLogin(Context ctx, String accountName, String token) {
        // Only the token goes to the subclass; the account name lives here for saving records and
        // filling results.
        BaseLoginRequest request = new TokenBasedLoginRequest(ctx, API_ENDPOINT, SdkCore2.getInstance(), token);
        request.setEncryptType(2);
        request.setActionCode((short) 41);
        request.accountName = accountName;
        return request;
    }

    protected abstract JSONObject buildLoginBody(SdkCore2 core) throws JSONException;

    @Override
    protected JSONObject buildRequestBody(SdkCore2 core) throws JSONException {
        // Routes the generic body hook to the subclass-specific one, so subclasses never override
        // buildRequestBody directly.
        return buildLoginBody(core);
    }

    @Override
    protected boolean handleResultCode(SdkCore2 core, int code, ObjectPair result, JSONObject content) {
        switch (code) {
            case 34100:
            case 41100:
                // Only 34100 and 41100 save the name with record type 1; 34101 and 41101 enter the
                // shared block below without saving.
                if (!TextUtils.isEmpty(accountName)) {
                    BdPlatform.saveRecord(getContext(), 1, accountName);
                }
                // falls through: these codes also build the login result
            case 34101:
            case 41101: {
                // Access token comes from the reply, bduss holds the account name when present,
                // and type is fixed at 1; only result.second is set, and unlisted codes leave
                // result unchanged.
                LoginResult loginResult = new LoginResult();
                loginResult.setAccessToken(JsonUtil.getString(content, "AccessToken"));
                if (!TextUtils.isEmpty(accountName)) {
                    loginResult.setBduss(accountName);
                }
                loginResult.setType(1);

                AlertMessage alert = new AlertMessage();
                alert.setTitle(JsonUtil.getString(content, "AlertMessageTitle"));
                alert.setBody(JsonUtil.getString(content, "AlertMessageBody"));
                loginResult.setAlert(alert);
                result.second = loginResult;
                break;
            }
        }
        // true is returned for every code, matched or not.
        return true;
    }

    @Override
    protected ObjectPair parseLoginResult(UserSession session, JSONObject content) {
        // AccountID is checked before AutoLoginSign; the first missing one gives (false,
        // absentError(name)) and the session is not changed here. For example, a reply with
        // AccountID but no AutoLoginSign yields (false, absentError("AutoLoginSign")).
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
        auth.setType(1);
        auth.setUid(uid);
        auth.setSign(authToken);
        if (!TextUtils.isEmpty(accountName)) {
            session.setNickName(accountName);
        }
        // The auth info is stored only after both checks pass, so a failed parse never leaves a
        // partial AuthToken on the session.
        session.setAuthInfo(auth);
        return result;
    }
}
