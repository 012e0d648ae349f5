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

    /**
     * The pay option, card and token are only stored here and none of them is checked.
     */
    public static UnbindCardRequest create(Context context, PayOption2 payOption2, BankCard bankCard, String accessToken) {
        UnbindCardRequest renamedClass = new UnbindCardRequest(context);
        renamedClass.setActionCode((short) 364);
        renamedClass.setEncryptType(2);
        renamedClass.payment = payOption2;
        renamedClass.accessToken = accessToken;
        renamedClass.card = bankCard;
        return renamedClass;
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 sdkCore2) throws JSONException {
        JSONObject renamedClass = new JSONObject();
        renamedClass.put("AccessToken", this.accessToken);
        renamedClass.put("PayID", this.payment.getPayId());
        renamedClass.put("BindId", this.card.getBindId());
        return renamedClass;
    }

    /**
     * Always returns true with no result, so only the response code shows whether the unbind
     * worked.
     */
    @Override
    protected boolean handleResult(SdkCore2 sdkCore2, int i, ObjectPair objectPair, JSONObject jSONObject) {
        return true;
    }
}
