/*
 * Builds the configuration request with encrypt type 0, then checks the reply. On code 0, a reply
 * lacking the PaymentChannel array fails with an absent-field error; otherwise the whole JSON
 * object becomes error.second.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;

import org.json.JSONObject;

/**
 * The pay configuration (390): the channels the pay center offers, "PaymentChannel". The whole
 * reply is the result; PayStorage keeps it in the "bdp_pay" file.
 */
public class PayConfigRequest extends ApiRequest {

    private PayConfigRequest(Context context) {
        super(context, SdkSettings.payApiUrl, SdkCore2.getInstance());
    }

    public static PayConfigRequest create(Context context) {
        PayConfigRequest request = new PayConfigRequest(context);
        request.setEncryptType(0);
        request.setActionCode((short) 390);
        return request;
    }

    /**
     * The parameter named error also carries success: first holds "ok" or the error, and second
     * holds the data.
     */
    @Override
    protected boolean handleResult(SdkCore2 sdk, int statusCode, ObjectPair error, JSONObject json) {
        if (statusCode == 0) {
            if (json.optJSONArray("PaymentChannel") == null) {
                error.first = absentError("PaymentChannel");
                return false;
            }
            error.first = "ok";
            error.second = json;
        }
        return true;
    }
}
