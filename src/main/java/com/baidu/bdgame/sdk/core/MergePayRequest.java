/*
 * Submits a merged payment with action code 369 and notify mode 0, built from an order alone,
 * because no pay option is passed to the base request. The body adds an empty MergePayment and a
 * CpRate of "0". A successful reply yields a MergePayInfo holding the CashOrderSerial.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MergePayRequest extends BasePayRequest {
    private MergePayRequest(Context context, PayOption2 payOption, PayOrder payOrder) {
        super(context, payOption, payOrder);
    }

    public static MergePayRequest create(Context context, PayOrder payOrder) {
        // Passes null for the pay option, since create takes none.
        MergePayRequest request = new MergePayRequest(context, null, payOrder);
        request.setActionCode((short) 369);
        request.setEncryptType(2);
        request.setNotifyMode(0);
        return request;
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 sdkCore2) throws JSONException {
        JSONObject buildRequestBody = super.buildRequestBody(sdkCore2);
        buildRequestBody.put("MergePayment", "");
        buildRequestBody.put("CpRate", "0");
        return buildRequestBody;
    }

    @Override
    protected boolean handleResult(SdkCore2 sdkCore2, int i, ObjectPair objectPair, JSONObject jSONObject) {
        boolean z2 = true;
        // On status 0 a missing serial gives an absentError and false; other statuses return true
        // with no result.
        if (i == 0) {
            String cashOrderSerial = JsonUtil.getString(jSONObject, "CashOrderSerial");
            if (TextUtils.isEmpty(cashOrderSerial)) {
                objectPair.first = absentError("CashOrderSerial");
                z2 = false;
            } else {
                MergePayInfo result = new MergePayInfo();
                result.setCashOrderSerial(cashOrderSerial);
                objectPair.second = result;
            }
        }
        return z2;
    }
}
