/*
 * Builds and interprets the API call that sends an access token to the game API endpoint. create()
 * is the only way to get an instance: it fixes encryption type 2 and action code 15 and stores the
 * token, which buildRequestBody then writes as the single AccessToken field.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessTokenRequest extends ApiRequest {
    private static final short requestType = 15;
    private static final String url = SdkSettings.gameApiUrl;

    private String accessToken;

    private AccessTokenRequest(Context context, String url, SdkCore2 sdk) {
        super(context, url, sdk);
    }

    public static AccessTokenRequest create(Context context, String accessToken) {
        AccessTokenRequest request = new AccessTokenRequest(context, url, SdkCore2.getInstance());
        request.setEncryptType(2);
        request.setActionCode(requestType);
        request.accessToken = accessToken;

        return request;
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 sdk) throws JSONException {
        JSONObject body = new JSONObject();

        body.put(
                "AccessToken",
                accessToken
        );
        return body;
    }

    @Override
    protected boolean handleResult(SdkCore2 sdk, int statusCode, ObjectPair error, JSONObject json) {
        super.handleResult(sdk, statusCode, error, json);
        // The base class reads the result first. A zero status then only overwrites error.first
        // with "ok". Every status returns true, so this step never reports a failure of its own.
        if(statusCode == 0) {
            error.first = "ok";
        }

        return true;
    }

}
