/*
 * Builds requests that send an access token and a user name to bind. The two factories produce the
 * same body and differ only in action code: 0x0015 for createBind and 0x0026 for createRebind,
 * both with encrypt type 2. After the base handling, a result code of 0 sets the result's first
 * element to "ok".
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class BindUserNameRequest extends ApiRequest {

    private String accessToken;
    private String bindUserName;

    private BindUserNameRequest(Context context) {
        super(context, SdkSettings.gameApiUrl, SdkCore2.getInstance());
    }

    public static BindUserNameRequest createBind(Context context, String accessToken, String userName) {
        BindUserNameRequest request = new BindUserNameRequest(context);
        request.setActionCode((short) 0x0015);
        request.setEncryptType(2);
        request.accessToken = accessToken;
        request.bindUserName = userName;
        return request;
    }

    public static BindUserNameRequest createRebind(Context context, String accessToken, String userName) {
        BindUserNameRequest request = new BindUserNameRequest(context);
        request.setActionCode((short) 0x0026);
        request.setEncryptType(2);
        request.accessToken = accessToken;
        request.bindUserName = userName;
        return request;
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 core) throws JSONException {
        JSONObject result = new JSONObject();
        result.put("AccessToken", this.accessToken);
        result.put("BindUserName", this.bindUserName);
        return result;
    }

    @Override
    protected boolean handleResult(SdkCore2 core2, int code, ObjectPair result, JSONObject data) {
        super.handleResult(core2, code, result, data);
        if(code == 0){
            result.first = "ok";
        }
        return true;
    }

}
