/*
 * Sends an access token and a security code with action code 0x0013 and encrypt type 2, using the
 * same body as SecurityCodeCheckRequest. After the base handling, code 0 sets result.first to
 * "ok". Other codes keep what the base handler wrote, and true is returned in all cases.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurityCodeSubmitRequest extends ApiRequest {

    private static final short commandCode = 0x0013;
    private static final String serviceUrl = SdkSettings.gameApiUrl;
    private String securityCode;
    private String accessToken;

    private SecurityCodeSubmitRequest(Context context, String url, SdkCore2 core2) {
        super(context, url, core2);
    }

    /**
     * Only this factory fills in the token and code, so a request built any other way would send
     * them as null.
     */
    public static SecurityCodeSubmitRequest create(Context context, String accessToken, String securityCode) {
        SecurityCodeSubmitRequest request = new SecurityCodeSubmitRequest(context, serviceUrl, SdkCore2.getInstance());
        request.setEncryptType(2);
        request.setActionCode(commandCode);
        request.accessToken = accessToken;
        request.securityCode = securityCode;
        return request;
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 core) throws JSONException {
        JSONObject result = new JSONObject();
        result.put("AccessToken", this.accessToken);
        result.put("SecurityCode", this.securityCode);
        return result;
    }

    @Override
    protected boolean handleResult(SdkCore2 core2, int code, ObjectPair result, JSONObject data) {
        super.handleResult(core2, code, result, data);
        if (code == 0)
            result.first = "ok";
        return true;
    }

}
