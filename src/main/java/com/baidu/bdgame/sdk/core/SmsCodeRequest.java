/*
 * Asks the server for SMS details tied to an access token, sent as action 12 with encryption type
 * 2. On code 0 the reply's SMSNumber and SMSContent must both be present. They are packed into an
 * SmsMessage in the second result slot, with "ok" in the first.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsCodeRequest extends ApiRequest {
    private static final String API_ENDPOINT = SdkSettings.gameApiUrl;
    private static final short REQUEST_ID = 12;

    private String accessToken;

    private SmsCodeRequest(Context ctx, String url, SdkCore2 core2) {
        super(ctx, url, core2);
    }

    public static SmsCodeRequest create(final Context activity, String accessToken) {
        SmsCodeRequest request = new SmsCodeRequest(activity, API_ENDPOINT, SdkCore2.getInstance());
        request.setEncryptType(2);
        request.setActionCode(REQUEST_ID);
        request.accessToken = accessToken;
        return request;
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 core) throws JSONException {
        JSONObject jsSms = new JSONObject();
        jsSms.put("AccessToken", accessToken);

        return jsSms;
    }

    @Override
    protected boolean handleResult(SdkCore2 core, int code, ObjectPair result, JSONObject content) {
        super.handleResult(core, code, result, content);
        // Any non-zero code keeps super's outcome and returns true without reading the reply.
        if (code != 0) {
            return true;
        }

        // SMSNumber is checked before SMSContent; whichever is missing first sets first to
        // absentError(name) and returns false.
        final String phoneNo = JsonUtil.getString(content, "SMSNumber");
        if (TextUtils.isEmpty(phoneNo)) {
            result.first = absentError("SMSNumber");
            return false;
        }
        final String smsContent = JsonUtil.getString(content, "SMSContent");
        if (TextUtils.isEmpty(smsContent)) {
            result.first = absentError("SMSContent");
            return false;
        }

        // Only after both values are present is the message built and stored, so second is never a
        // half-filled SmsMessage.
        SmsMessage sms = new SmsMessage();
        sms.setPhoneNo(phoneNo);
        sms.setContent(smsContent);
        result.first = "ok";
        result.second = sms;
        return true;
    }
}
