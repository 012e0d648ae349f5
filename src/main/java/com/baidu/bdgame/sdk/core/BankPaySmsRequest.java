package com.baidu.bdgame.sdk.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plain API request rather than a pay request, so the body holds only the three fields built
 * below.
 */
public class BankPaySmsRequest extends ApiRequest {
    private String accessToken;
    private BankPayInfo bankInfo;
    private PayOption2 payment;

    private BankPaySmsRequest(Context context) {
        super(context, SdkSettings.payApiUrl, SdkCore2.getInstance());
    }

    public static BankPaySmsRequest create(Context context, PayOption2 payOption2, BankPayInfo bankPayInfo, String str) {
        BankPaySmsRequest renamedClass = new BankPaySmsRequest(context);
        renamedClass.setActionCode((short) 363);
        renamedClass.setEncryptType(2);
        renamedClass.payment = payOption2;
        renamedClass.accessToken = str;
        renamedClass.bankInfo = bankPayInfo;
        return renamedClass;
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 sdkCore2) throws JSONException {
        JSONObject renamedClass = new JSONObject();
        renamedClass.put("AccessToken", this.accessToken);
        renamedClass.put("BankOrderSerial", this.bankInfo.getBankOrderSerial());
        renamedClass.put("PayID", this.payment.getPayId());
        return renamedClass;
    }

    /**
     * Always returns true with no result, so the caller learns only the response code.
     */
    @Override
    protected boolean handleResult(SdkCore2 sdkCore2, int i, ObjectPair objectPair, JSONObject jSONObject) {
        return true;
    }
}
