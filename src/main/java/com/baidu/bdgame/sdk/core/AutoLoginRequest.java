/*
 * Sends caller-supplied JSON unchanged as the body of an auto-login request, with action code
 * 0x001f and encrypt type 2. On the reply, both AccountID and AutoLoginSign must be non-empty.
 * With both present, it stores a type-0 AuthToken holding them in the session; otherwise the
 * result reports the missing field.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import unnamed.BaseRequest;

public class AutoLoginRequest extends BaseRequest {

    private static final short commandCode = 0x001f;
    private static final String serviceUrl = SdkSettings.gameApiUrl;
    private JSONObject params;

    private AutoLoginRequest(Context context, String url, SdkCore2 core) {
        super(context, url, core);
    }

    /**
     * params is stored by reference and returned as the body, so later edits to the caller's
     * object change what is sent.
     */
    public static AutoLoginRequest create(Context context, JSONObject params) {
        AutoLoginRequest request = new AutoLoginRequest(context, serviceUrl, SdkCore2.getInstance());
        request.setEncryptType(2);
        request.setActionCode(commandCode);
        request.params = params;
        return request;
    }

    @Override
    protected ObjectPair parseLoginResult(UserSession session, JSONObject json) {
        super.parseLoginResult(session, json);
        ObjectPair result = new ObjectPair(Boolean.valueOf(true), (Object) null);
        String id = JsonUtil.getString(json, "AccountID");
        boolean missing = TextUtils.isEmpty(id);
        if(missing){
            result.first = false;
            result.second = this.absentError("AccountID");
        }else {
            String sign = JsonUtil.getString(json, "AutoLoginSign");
            missing = TextUtils.isEmpty(sign);
            if(missing){
                result.first = false;
                result.second = this.absentError("AutoLoginSign");
            }else{
                AuthToken token = new AuthToken();
                token.setType(0);
                token.setUid(id);
                token.setSign(sign);
                session.setAuthInfo(token);
            }
        }
        return result;
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 core) {
        return params;
    }

}
