/*
 * Pays an order with a new credit card under action code 358 and notify mode 8, adding CardNo,
 * ValidThru, Cvv2 and MobilePhone to the base pay body. All four values come from setters that
 * must run before the body is built. The reply is parsed into a BankPayInfo, whose serials the
 * later SMS steps send back.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardPayRequest extends BasePayRequest {
    private String cardNo;
    private String cvv2;
    private String mobilePhone;
    private String validThru;

    private CreditCardPayRequest(Context context, PayOption2 payOption, PayOrder payOrder) {
        super(context, payOption, payOrder);
    }

    public static CreditCardPayRequest create(Context context, PayOption2 payOption, PayOrder payOrder) {
        CreditCardPayRequest request = new CreditCardPayRequest(context, payOption, payOrder);
        request.setActionCode((short) 358);
        request.setEncryptType(2);
        request.setNotifyMode(8);
        return request;
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 sdkCore2) throws JSONException {
        JSONObject buildRequestBody = super.buildRequestBody(sdkCore2);
        // Unset values are null, and org.json's put drops such keys instead of sending them.
        buildRequestBody.put("CardNo", this.cardNo);
        buildRequestBody.put("ValidThru", this.validThru);
        buildRequestBody.put("Cvv2", this.cvv2);
        buildRequestBody.put("MobilePhone", this.mobilePhone);
        return buildRequestBody;
    }

    public void setCardNo(String str) {
        this.cardNo = str;
    }

    public void setValidThru(String str) {
        this.validThru = str;
    }

    @Override
    protected boolean handleResult(SdkCore2 sdkCore2, int i, ObjectPair objectPair, JSONObject jSONObject) {
        boolean z = true;
        if (i == 0) {
            BankPayInfo result = new BankPayInfo();
            // SmsConfirm is required and must parse as an integer. Any non-zero value sets the
            // flag and "0" clears it; text such as "yes" becomes formatError("SmsConfirm") and
            // returns false.
            String optString2 = jSONObject.optString("SmsConfirm");
            if (!TextUtils.isEmpty(optString2)) {
                try {
                    result.setSmsConfirmed(Integer.parseInt(optString2) != 0);
                } catch (Exception e) {
                    objectPair.first = formatError("SmsConfirm");
                    return false;
                }
                String optString3 = jSONObject.optString("CashOrderSerial");
                // After the flag, CashOrderSerial and then BankOrderSerial are required; the first
                // one missing becomes an absentError and returns false.
                if (TextUtils.isEmpty(optString3)) {
                    objectPair.first = absentError("CashOrderSerial");
                    z = false;
                } else {
                    result.setCashOrderSerial(optString3);
                    String optString = jSONObject.optString("BankOrderSerial");
                    if (TextUtils.isEmpty(optString)) {
                        objectPair.first = absentError("BankOrderSerial");
                        z = false;
                    } else {
                        result.setBankOrderSerial(optString);
                        // The result is stored only when all three fields were read.
                        objectPair.second = result;
                    }
                }
            } else {
                // An absent or empty SmsConfirm fails before any other field is read.
                objectPair.first = absentError("SmsConfirm");
                z = false;
            }
        }
        return z;
    }

    public void setCvv2(String str) {
        this.cvv2 = str;
    }

    public void setMobilePhone(String str) {
        this.mobilePhone = str;
    }
}
