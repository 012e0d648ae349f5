package com.baidu.bdgame.sdk.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateSmsRequest extends BasePayRequest {
    private String accessToken2;
    private BankPayInfo smsInfo;
    private String validateCode;

    private ValidateSmsRequest(Context context, PayOption2 payOption, PayOrder payOrder) {
        super(context, payOption, payOrder);
    }

    /**
     * str is the access token and str2 the validate code, in that order. Swapping them sends each
     * value in the other's field.
     */
    public static ValidateSmsRequest create(Context context, PayOption2 payOption, PayOrder payOrder, BankPayInfo bankPayInfo, String str, String str2) {
        ValidateSmsRequest renamedClass = new ValidateSmsRequest(context, payOption, payOrder);
        renamedClass.setActionCode((short) 360);
        renamedClass.setEncryptType(2);
        renamedClass.validateCode = str2;
        renamedClass.accessToken2 = str;
        renamedClass.smsInfo = bankPayInfo;
        renamedClass.setNotifyMode(0);
        return renamedClass;
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 sdkCore2) throws JSONException {
        // smsInfo must be non-null by now, since both serials are read from it here.
        JSONObject buildRequestBody = super.buildRequestBody(sdkCore2);
        buildRequestBody.put("AccessToken", this.accessToken2);
        buildRequestBody.put("BankOrderSerial", this.smsInfo.getBankOrderSerial());
        buildRequestBody.put("CashOrderSerial", this.smsInfo.getCashOrderSerial());
        buildRequestBody.put("ValidateCode", this.validateCode);
        return buildRequestBody;
    }

    /**
     * Returns true for every code. Only code 0 sets the message to "ok", and no result is ever
     * set.
     */
    @Override
    protected boolean handleResult(SdkCore2 sdkCore2, int i, ObjectPair objectPair, JSONObject jSONObject) {
        if (i == 0) {
            objectPair.first = "ok";
            return true;
        }
        return true;
    }
}
