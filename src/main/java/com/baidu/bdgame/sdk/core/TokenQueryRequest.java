/*
 * Each factory builds the same request on the pay API address with encrypt type 2, differing only
 * in action code. It stores the access token and password, which buildRequestBody sends as
 * AccessToken and PayPassword. handleResult then reads Token from a code-0 reply.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exchanges the user's pay password for a pay token (Token): before the pay center (374), for a
 * 91 bean pay (375) and for a platform bean pay (376). The token is the result.
 */
public class TokenQueryRequest extends ApiRequest {
    private String accessToken;
    private String payPassword;

    private TokenQueryRequest(Context context) {
        super(context, SdkSettings.payApiUrl, SdkCore2.getInstance());
    }

    /**
     * The constructor is private and the fields are set only here, so the three public factories
     * are the only ways to build one.
     */
    private static TokenQueryRequest create(Context context, String accessToken, String payPassword, int action) {
        TokenQueryRequest request = new TokenQueryRequest(context);
        request.setEncryptType(2);
        request.setActionCode((short) action);
        request.accessToken = accessToken;
        request.payPassword = payPassword;
        return request;
    }

    public static TokenQueryRequest create(Context context, String accessToken, String payPassword) {
        return create(context, accessToken, payPassword, 374);
    }

    public static TokenQueryRequest createCode(Context context, String accessToken, String payPassword) {
        return create(context, accessToken, payPassword, 375);
    }

    public static TokenQueryRequest createAlt(Context context, String accessToken, String payPassword) {
        return create(context, accessToken, payPassword, 376);
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 sdk) throws JSONException {
        return new JSONObject().put("AccessToken", accessToken).put("PayPassword", payPassword);
    }

    @Override
    protected boolean handleResult(SdkCore2 sdk, int code, ObjectPair result, JSONObject json) {
        // A nonzero code leaves the result untouched. Code 0 with a missing or empty Token stores
        // the absentError text in first and returns false, which is the only false return.
        if (code == 0) {
            String token = JsonUtil.getString(json, "Token");
            if (TextUtils.isEmpty(token)) {
                result.first = absentError("Token");
                return false;
            }
            result.first = "ok";
            result.second = token;
        }
        return true;
    }
}
