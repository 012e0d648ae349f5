/*
 * Submits the SMS validation code for a card payment with action code 360 and notify mode 0. It
 * extends the base pay body with the access token, the code, and the bank and cash order serials
 * taken from the BankPayInfo of the earlier card pay step.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateSmsRequest extends BasePayRequest {
    private String accessToken;
    private BankPayInfo smsInfo;
    private String validateCode;

    private ValidateSmsRequest(Context context, PayOption2 payOption, PayOrder payOrder) {
        super(context, payOption, payOrder);
    }

    /**
     * accessToken comes before validateCode. Swapping them sends each
     * value in the other's field.
     */
    public static ValidateSmsRequest create(Context context, PayOption2 payOption, PayOrder payOrder, BankPayInfo bankPayInfo, String accessToken, String validateCode) {
        ValidateSmsRequest request = new ValidateSmsRequest(context, payOption, payOrder);
        request.setActionCode((short) 360);
        request.setEncryptType(2);
        request.validateCode = validateCode;
        request.accessToken = accessToken;
        request.smsInfo = bankPayInfo;
        request.setNotifyMode(0);
        return request;
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 sdkCore2) throws JSONException {
        JSONObject buildRequestBody = super.buildRequestBody(sdkCore2);
        buildRequestBody.put("AccessToken", this.accessToken);
        // smsInfo must be non-null here; its serials tie the code to the order that the card pay
        // request created.
        buildRequestBody.put("BankOrderSerial", this.smsInfo.getBankOrderSerial());
        buildRequestBody.put("CashOrderSerial", this.smsInfo.getCashOrderSerial());
        buildRequestBody.put("ValidateCode", this.validateCode);
        return buildRequestBody;
    }

    @Override
    protected boolean handleResult(SdkCore2 sdkCore2, int i, ObjectPair objectPair, JSONObject jSONObject) {
        if (i == 0) {
            // Status 0 puts the marker "ok" in first; any other status leaves the pair alone, and
            // both paths return true.
            objectPair.first = "ok";
            return true;
        }
        return true;
    }
}
