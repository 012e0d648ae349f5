/*
 * Sends an access token and a security code as a request with action code 0x0011 and encrypt type
 * 2. After the base handling, code 0 sets result.first to "ok". Every other code leaves the result
 * as the base handler wrote it, and true is returned in all cases.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurityCodeCheckRequest extends ApiRequest {

    private static final short commandCode = 0x0011;
    private static final String serviceUrl = SdkSettings.gameApiUrl;
    private String securityCode;
    private String accessToken;

    private SecurityCodeCheckRequest(Context context, String url, SdkCore2 core2) {
        super(context, url, core2);
    }

    /**
     * The fields are filled in only after construction, so the body is correct only for requests
     * built through this factory.
     */
    public static SecurityCodeCheckRequest create(Context context, String accessToken, String securityCode) {
        SecurityCodeCheckRequest request = new SecurityCodeCheckRequest(context, serviceUrl, SdkCore2.getInstance());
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
