/*
 * Asks the server for a third-party login page, sent as action 7 with encryption type 0. The
 * request carries the platform type and an OAuth version. On code 0 the reply must hold both
 * LoginUrl and CallbackUrl, which are packed into a ThirdPartyConfig, with "ok" as the first
 * result slot.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OAuthRequest extends ApiRequest {
    private static final String API_ENDPOINT = SdkSettings.gameApiUrl;
    private static final short REQUEST_ID = 7;

    private String thirdPlatformType;
    private String oauthVersion;

    private OAuthRequest(Context ctx, String url, SdkCore2 core2) {
        super(ctx, url, core2);
    }

    public static OAuthRequest create(final Context activity, String thirdPlatformType, String oauthVersion) {
        OAuthRequest request = new OAuthRequest(activity, API_ENDPOINT, SdkCore2.getInstance());
        // Unlike the other requests in this package, this one uses encryption type 0.
        request.setEncryptType(0);
        request.setActionCode(REQUEST_ID);
        request.thirdPlatformType = thirdPlatformType;
        request.oauthVersion = oauthVersion;
        return request;
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 core) throws JSONException {
        JSONObject jsOAuth = new JSONObject();
        jsOAuth.put("ThirdPlatformType", thirdPlatformType);
        // A null or empty version is sent as "2".
        if (!TextUtils.isEmpty(oauthVersion)) {
            jsOAuth.put("OAuthVersion", oauthVersion);
        } else {
            jsOAuth.put("OAuthVersion", "2");
        }
        return jsOAuth;
    }

    @Override
    protected boolean handleResult(SdkCore2 core, int code, ObjectPair result, JSONObject content) {
        super.handleResult(core, code, result, content);
        // Any non-zero code keeps whatever super put in the result and still returns true.
        if (code != 0) {
            return true;
        }

        // LoginUrl is checked before CallbackUrl; whichever is missing first puts
        // absentError(name) into first and returns false, with no config attached.
        final String loginUrl = JsonUtil.getString(content, "LoginUrl");
        if (TextUtils.isEmpty(loginUrl)) {
            result.first = absentError("LoginUrl");
            return false;
        }
        final String callback = JsonUtil.getString(content, "CallbackUrl");
        if (TextUtils.isEmpty(callback)) {
            result.first = absentError("CallbackUrl");
            return false;
        }

        // On success, second carries the config with the requested platform type, the callback URL
        // and the login URL.
        ThirdPartyConfig config = new ThirdPartyConfig();
        config.setType(thirdPlatformType);
        config.setCallback(callback);
        config.setUrl(loginUrl);
        result.first = "ok";
        result.second = config;
        return true;
    }
}
