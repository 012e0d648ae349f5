/*
 * Builds the phone-binding call as action 10 with encryption type 2. Three public factories share
 * one private create and differ only in the SecurityType they send and whether a code goes with
 * it. A result code of 0 replaces the first result slot with "ok".
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneRequest extends ApiRequest {
    private static final String API_ENDPOINT = SdkSettings.gameApiUrl;
    private static final short REQUEST_ID = 10;

    private String accessToken;
    private String phoneNo;
    /**
     * A null value makes the body send SecurityType "0" and leave out SecurityCode altogether.
     */
    private String securityType = null;
    private String securityCode;

    private BindPhoneRequest(Context ctx, String url, SdkCore2 core2) {
        super(ctx, url, core2);
    }

    public static BindPhoneRequest create(final Context activity, String accessToken, String phoneNo) {
        return create(activity, accessToken, phoneNo, null, null);
    }

    public static BindPhoneRequest createWithSecurityCode(final Context activity, String accessToken, String phoneNo, String securityCode) {
        // SecurityType "1" is sent together with the supplied security code.
        return create(activity, accessToken, phoneNo, "1", securityCode);
    }

    private static BindPhoneRequest create(final Context activity, String accessToken, String phoneNo, String securityType, String securityCode) {
        BindPhoneRequest request = new BindPhoneRequest(activity, API_ENDPOINT, SdkCore2.getInstance());
        request.setEncryptType(2);
        request.setActionCode(REQUEST_ID);
        request.accessToken = accessToken;
        request.phoneNo = phoneNo;
        request.securityType = securityType;
        request.securityCode = securityCode;
        return request;
    }

    public static BindPhoneRequest createRebind(final Context activity, String accessToken, String phoneNo, String smsCode) {
        // SecurityType "2" is sent, with the SMS code going into the SecurityCode field.
        return create(activity, accessToken, phoneNo, "2", smsCode);
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 core) throws JSONException {
        JSONObject jsBind = new JSONObject();
        jsBind.put("AccessToken", accessToken);
        jsBind.put("PhoneNo", phoneNo);
        // The early return keeps SecurityCode out of the body, so create(ctx, t, p) yields only
        // AccessToken, PhoneNo and SecurityType "0".
        if (securityType == null) {
            jsBind.put("SecurityType", "0");
            return jsBind;
        }
        jsBind.put("SecurityType", securityType);
        jsBind.put("SecurityCode", securityCode);
        return jsBind;
    }

    @Override
    protected boolean handleResult(SdkCore2 core, int code, ObjectPair result, JSONObject content) {
        // Base handling runs first; only code 0 overrides first with "ok", other codes keep what
        // super set, and true comes back regardless of the code.
        super.handleResult(core, code, result, content);
        if (code == 0) {
            result.first = "ok";
        }
        return true;
    }
}
