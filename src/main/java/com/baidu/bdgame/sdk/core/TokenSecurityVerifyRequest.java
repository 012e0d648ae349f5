/*
 * Requests verification of an access token, using action code 0x0012 and encrypt type 2. After the
 * base handling, code 0 with a non-empty SecurityInfo field sets result.first to "ok" and
 * result.second to a TYPE_VERIFY SecurityInfo. An empty field or any other code leaves the result
 * as the base handler wrote it.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenSecurityVerifyRequest extends ApiRequest {

    private static final short commandCode = 0x0012;
    private static final String serviceUrl = SdkSettings.gameApiUrl;
    private String accessToken;

    private TokenSecurityVerifyRequest(Context context, String url, SdkCore2 core2) {
        super(context, url, core2);
    }

    public static TokenSecurityVerifyRequest create(Context context, String accessToken) {
        TokenSecurityVerifyRequest request = new TokenSecurityVerifyRequest(context, serviceUrl, SdkCore2.getInstance());
        request.setEncryptType(2);
        request.setActionCode(commandCode);
        request.accessToken = accessToken;
        return request;
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 core) throws JSONException {
        JSONObject result = new JSONObject();
        result.put("AccessToken", this.accessToken);
        return result;
    }

    @Override
    protected boolean handleResult(SdkCore2 core2, int code, ObjectPair result, JSONObject data) {
        super.handleResult(core2, code, result, data);
        if (code == 0) {
            String info = JsonUtil.getString(data, "SecurityInfo");
            // Returning early here means a success code alone does not produce "ok"; the reply
            // must also carry SecurityInfo.
            if (TextUtils.isEmpty(info))
                return true;
            result.first = "ok";
            SecurityInfo securityInfo = new SecurityInfo();
            securityInfo.setInfo(info);
            securityInfo.setType(SecurityInfo.TYPE_VERIFY);
            result.second = securityInfo;
        }
        return true;
    }

}
