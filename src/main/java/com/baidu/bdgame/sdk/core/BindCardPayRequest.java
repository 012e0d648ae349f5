/*
 * Pays an order with an already bound card, using action code 359 and notify mode 8 on top of the
 * base pay request, and adds the card's BindId to the base body. handleResult turns a successful
 * response into a BankPayInfo that holds the SMS flag and both order serials. BankPaySmsRequest
 * and ValidateSmsRequest send those serials back.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BindCardPayRequest extends BasePayRequest {
    private BankCard card;

    private BindCardPayRequest(Context context, PayOption2 payOption, PayOrder payOrder) {
        super(context, payOption, payOrder);
    }

    public static BindCardPayRequest create(Context context, BankCard bankCard, PayOption2 payOption, PayOrder payOrder) {
        BindCardPayRequest request = new BindCardPayRequest(context, payOption, payOrder);
        request.setActionCode((short) 359);
        request.setEncryptType(2);
        request.setCard(bankCard);
        request.setNotifyMode(8);
        return request;
    }

    private void setCard(BankCard bankCard) {
        this.card = bankCard;
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 sdkCore2) throws JSONException {
        JSONObject buildRequestBody = super.buildRequestBody(sdkCore2);
        // Without a card the body goes out with no BindId; the case is only logged.
        if (this.card == null) {
            Logger.log(BindCardPayRequest.class.getSimpleName(), "credit card null");
        } else {
            buildRequestBody.put("BindId", this.card.getBindId());
        }
        return buildRequestBody;
    }

    @Override
    protected boolean handleResult(SdkCore2 sdkCore2, int i, ObjectPair objectPair, JSONObject jSONObject) {
        boolean z = true;
        if (i == 0) {
            BankPayInfo payInfo = new BankPayInfo();
            // Fields are checked in the order SmsConfirm, CashOrderSerial, BankOrderSerial; the
            // first missing one is reported and the rest are not read.
            String optString = jSONObject.optString("SmsConfirm");
            if (TextUtils.isEmpty(optString)) {
                objectPair.first = absentError("SmsConfirm");
                z = false;
            } else {
                try {
                    // Any non-zero integer sets the flag, so "1" or "2" gives true and "0" gives
                    // false; text such as "yes" throws and becomes a format error.
                    payInfo.setSmsConfirmed(Integer.parseInt(optString) != 0);
                } catch (Exception e) {
                    objectPair.first = formatError("SmsConfirm");
                    return false;
                }
                optString = jSONObject.optString("CashOrderSerial");
                if (TextUtils.isEmpty(optString)) {
                    objectPair.first = absentError("CashOrderSerial");
                    z = false;
                } else {
                    payInfo.setCashOrderSerial(optString);
                    optString = jSONObject.optString("BankOrderSerial");
                    if (TextUtils.isEmpty(optString)) {
                        objectPair.first = absentError("BankOrderSerial");
                        z = false;
                    } else {
                        payInfo.setBankOrderSerial(optString);
                        // The BankPayInfo is published only when all three fields were present.
                        objectPair.second = payInfo;
                    }
                }
            }
        }
        return z;
    }
}
