/*
 * Login request with action code 20 and encryption type 0; it adds no body fields of its own here.
 * Its parseLoginResult requires AccountID and AutoLoginSign and stores a type 0 AuthToken on the
 * session, which marks it apart from the type 1 account and token logins.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import unnamed.BaseRequest;

public class SilentLoginRequest extends BaseRequest {
    private static final short REQUEST_ID = 20;

    private SilentLoginRequest(Context ctx, String url, SdkCore2 core) {
        super(ctx, url, core);
    }

    public static SilentLoginRequest create(Context ctx) {
        // The game API URL is read at each call rather than kept in a static field.
        SilentLoginRequest request = new SilentLoginRequest(ctx, SdkSettings.gameApiUrl, SdkCore2.getInstance());
        request.setEncryptType(0);
        request.setActionCode(REQUEST_ID);
        return request;
    }

    @Override
    protected ObjectPair parseLoginResult(UserSession session, JSONObject content) {
        super.parseLoginResult(session, content);
        ObjectPair result = new ObjectPair(true, null);
        // AccountID is checked before AutoLoginSign; the first missing one returns (false,
        // absentError(name)) and leaves the session unchanged here.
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
        // Type 0, and no nickname is set, unlike the type 1 logins.
        auth.setType(0);
        auth.setUid(uid);
        auth.setSign(authToken);
        session.setAuthInfo(auth);
        return result;
    }
}
