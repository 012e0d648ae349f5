/*
 * Asks the pay API to unbind a card with action code 364, sending the access token, the pay ID and
 * the card's BindId in a plain ApiRequest body. The response handler accepts every reply and
 * stores no result.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class UnbindCardRequest extends ApiRequest {
    private String accessToken;
    private BankCard card;
    private PayOption2 payment;

    private UnbindCardRequest(Context context) {
        super(context, SdkSettings.payApiUrl, SdkCore2.getInstance());
    }

    public static UnbindCardRequest create(Context context, PayOption2 payOption2, BankCard bankCard, String accessToken) {
        UnbindCardRequest request = new UnbindCardRequest(context);
        request.setActionCode((short) 364);
        request.setEncryptType(2);
        request.payment = payOption2;
        request.accessToken = accessToken;
        request.card = bankCard;
        return request;
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 sdkCore2) throws JSONException {
        // payment and card are read only here, so both must be non-null when the body is built, or
        // a NullPointerException follows.
        JSONObject body = new JSONObject();
        body.put("AccessToken", this.accessToken);
        body.put("PayID", this.payment.getPayId());
        body.put("BindId", this.card.getBindId());
        return body;
    }

    @Override
    protected boolean handleResult(SdkCore2 sdkCore2, int i, ObjectPair objectPair, JSONObject jSONObject) {
        return true;
    }
}
