/*
 * Checks a session by sending only the access token as action 9 with encryption type 2. A result
 * code of 0 is reported as "ok", while other codes keep the base class outcome.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionCheckRequest extends ApiRequest {
    private static final String API_ENDPOINT = SdkSettings.gameApiUrl;
    private static final short REQUEST_ID = 9;

    private String accessToken;

    private SessionCheckRequest(Context ctx, String url, SdkCore2 core2) {
        super(ctx, url, core2);
    }

    public static SessionCheckRequest create(final Context activity, String accessToken) {
        SessionCheckRequest request = new SessionCheckRequest(activity, API_ENDPOINT, SdkCore2.getInstance());
        request.setEncryptType(2);
        request.setActionCode(REQUEST_ID);
        request.accessToken = accessToken;
        return request;
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 core) throws JSONException {
        JSONObject js = new JSONObject();
        // The body holds just the AccessToken key; a null token leaves it out.
        js.put("AccessToken", accessToken);
        return js;
    }

    @Override
    protected boolean handleResult(SdkCore2 core, int code, ObjectPair result, JSONObject content) {
        // Base handling runs first; code 0 then sets first to "ok", and true is returned for every
        // code.
        super.handleResult(core, code, result, content);
        if (code == 0) {
            result.first = "ok";
        }
        return true;
    }
}
