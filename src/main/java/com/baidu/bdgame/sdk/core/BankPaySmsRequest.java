/*
 * Builds the pay API call with action code 363, which sends the access token, the bank order
 * serial from a BankPayInfo and the pay ID. It extends ApiRequest directly, so the body carries
 * only these three fields, and its result handler reports success without storing anything.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class BankPaySmsRequest extends ApiRequest {
    private String accessToken;
    private BankPayInfo bankInfo;
    private PayOption2 payment;

    private BankPaySmsRequest(Context context) {
        super(context, SdkSettings.payApiUrl, SdkCore2.getInstance());
    }

    public static BankPaySmsRequest create(Context context, PayOption2 payOption2, BankPayInfo bankPayInfo, String accessToken) {
        BankPaySmsRequest request = new BankPaySmsRequest(context);
        request.setActionCode((short) 363);
        request.setEncryptType(2);
        request.payment = payOption2;
        request.accessToken = accessToken;
        request.bankInfo = bankPayInfo;
        return request;
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 sdkCore2) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("AccessToken", this.accessToken);
        body.put("BankOrderSerial", this.bankInfo.getBankOrderSerial());
        body.put("PayID", this.payment.getPayId());
        return body;
    }

    @Override
    protected boolean handleResult(SdkCore2 sdkCore2, int i, ObjectPair objectPair, JSONObject jSONObject) {
        // Accepts every response, whatever its status code, and leaves the object pair untouched.
        return true;
    }
}
