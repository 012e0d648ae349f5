/*
 * Asks for the security info tied to an access token, using action code 0x0010 and encrypt type 2.
 * After the base handling, code 0 with a non-empty SecurityInfo field sets result.first to "ok"
 * and result.second to a TYPE_TOKEN SecurityInfo. If that field is empty, this method leaves the
 * result unchanged, so the caller gets no "ok".
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenSecurityQueryRequest extends ApiRequest {

    private static final short commandCode = 0x0010;
    private static final String serviceUrl = SdkSettings.gameApiUrl;
    private String accessToken;

    private TokenSecurityQueryRequest(Context context, String url, SdkCore2 core) {
        super(context, url, core);
    }

    public static TokenSecurityQueryRequest create(Context context, String accessToken) {
        TokenSecurityQueryRequest request = new TokenSecurityQueryRequest(context, serviceUrl, SdkCore2.getInstance());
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
        // Runs the base handling first, so the changes made below overwrite what the base handler
        // wrote for code 0.
        super.handleResult(core2, code, result, data);
        if(code == 0){
            String info = JsonUtil.getString(data, "SecurityInfo");
            if(TextUtils.isEmpty(info))
                return true;
            result.first = "ok";
            SecurityInfo securityInfo = new SecurityInfo();
            securityInfo.setInfo(info);
            // The verify request builds the same object with TYPE_VERIFY.
            securityInfo.setType(SecurityInfo.TYPE_TOKEN);
            result.second = securityInfo;
        }
        return true;
    }

}
