/*
 * Pays an order with a card number and password under action code 361 and notify mode 3, taking
 * the bank ID from the name of a PayMethodInfo payload. The caller must set the number and
 * password before the body is built. A success needs a CashOrderSerial, which is returned in a
 * CardPayResult.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CardPayAltRequest extends BasePayRequest {
    private String bankId;
    private String cardNo;
    private String cardPwd;

    private CardPayAltRequest(Context context, PayOption2 payOption, PayOrder payOrder) {
        super(context, payOption, payOrder);
    }

    public static CardPayAltRequest create(Context context, PayOption2 payOption, PayOrder payOrder) {
        CardPayAltRequest request = new CardPayAltRequest(context, payOption, payOrder);
        request.setActionCode((short) 361);
        request.setEncryptType(2);
        // The payload must be a PayMethodInfo; any other type makes this cast throw
        // ClassCastException.
        request.bankId = ((PayMethodInfo) payOption.getPayload()).getName();
        request.setNotifyMode(3);
        return request;
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 sdkCore2) throws JSONException {
        JSONObject buildRequestBody = super.buildRequestBody(sdkCore2);
        buildRequestBody.put("BankId", this.bankId);
        // In org.json, put with a null value removes the key, so an unset number or password is
        // simply left out.
        buildRequestBody.put("CardNo", this.cardNo);
        buildRequestBody.put("CardPwd", this.cardPwd);
        return buildRequestBody;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardPwd(String cardPwd) {
        this.cardPwd = cardPwd;
    }

    @Override
    protected boolean handleResult(SdkCore2 sdkCore2, int i, ObjectPair objectPair, JSONObject jSONObject) {
        boolean z = true;
        if (i == 0) {
            String cashOrderSerial = JsonUtil.getString(jSONObject, "CashOrderSerial");
            // On status 0 a missing serial stores an absentError and returns false; non-zero
            // statuses return true with nothing stored.
            if (TextUtils.isEmpty(cashOrderSerial)) {
                objectPair.first = absentError("CashOrderSerial");
                z = false;
            } else {
                CardPayResult result = new CardPayResult();
                result.setCashOrderSerial(cashOrderSerial);
                objectPair.second = result;
            }
        }
        return z;
    }
}
