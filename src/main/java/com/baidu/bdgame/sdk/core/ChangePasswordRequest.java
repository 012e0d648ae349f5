/*
 * Sends the access token with the old and new password as action 13, using encryption type 2. A
 * result code of 0 is marked "ok", while other codes keep whatever the base handling put in the
 * result.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordRequest extends ApiRequest {
    private static final String API_ENDPOINT = SdkSettings.gameApiUrl;
    private static final short REQUEST_ID = 13;

    private String accessToken;
    private String oldPassword;
    private String newPassword;

    private ChangePasswordRequest(Context ctx, String url, SdkCore2 core2) {
        super(ctx, url, core2);
    }

    public static ChangePasswordRequest create(final Context activity, String accessToken, String oldPassword, String newPassword) {
        ChangePasswordRequest request = new ChangePasswordRequest(activity, API_ENDPOINT, SdkCore2.getInstance());
        request.setEncryptType(2);
        request.setActionCode(REQUEST_ID);
        request.accessToken = accessToken;
        request.oldPassword = oldPassword;
        request.newPassword = newPassword;
        return request;
    }

    @Override
    protected void onResult(int code, String phrase, Object data) {
        // The cast to Void means data must be null here; the typed overload only forwards to the
        // base class.
        onResult(code, phrase, (Void) data);
    }

    protected void onResult(int code, String phrase, Void none) {
        super.onResult(code, phrase, none);
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 core) throws JSONException {
        JSONObject js = new JSONObject();
        // All three fields go in as given; a null field is simply left out by JSONObject.put.
        js.put("AccessToken", accessToken);
        js.put("OldPassword", oldPassword);
        js.put("NewPassword", newPassword);
        return js;
    }

    @Override
    protected boolean handleResult(SdkCore2 core, int code, ObjectPair result, JSONObject content) {
        // Base handling runs first, then code 0 sets first to "ok"; true is returned for every
        // code.
        super.handleResult(core, code, result, content);
        if (code == 0) {
            result.first = "ok";
        }
        return true;
    }
}
