/*
 * Creates a cash order with action code 367 and notify mode 5, using the base pay body as it is.
 * On status 0 the reply must contain a CashOrderSerial and a Parameter string, stored together in
 * a ParameterPayInfo. Other statuses return true without a result.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public class CashOrderParameterRequest extends BasePayRequest {
    private CashOrderParameterRequest(Context context, PayOption2 payOption, PayOrder payOrder) {
        super(context, payOption, payOrder);
    }

    public static CashOrderParameterRequest create(Context context, PayOption2 payOption, PayOrder payOrder) {
        CashOrderParameterRequest request = new CashOrderParameterRequest(context, payOption, payOrder);
        request.setActionCode((short) 367);
        request.setEncryptType(2);
        request.setNotifyMode(5);
        return request;
    }

    @Override
    protected boolean handleResult(SdkCore2 sdkCore2, int i, ObjectPair objectPair, JSONObject jSONObject) {
        boolean z = true;
        if (i == 0) {
            String cashOrderSerial = JsonUtil.getString(jSONObject, "CashOrderSerial");
            // Example: a reply with a serial but an empty Parameter sets first to
            // absentError("Parameter"), returns false and leaves second unset.
            if (TextUtils.isEmpty(cashOrderSerial)) {
                objectPair.first = absentError("CashOrderSerial");
                z = false;
            } else {
                String parameter = JsonUtil.getString(jSONObject, "Parameter");
                if (TextUtils.isEmpty(parameter)) {
                    objectPair.first = absentError("Parameter");
                    z = false;
                } else {
                    // The Parameter string is passed on as received, without parsing.
                    ParameterPayInfo parameterPayInfo = new ParameterPayInfo();
                    parameterPayInfo.setCashOrderSerial(cashOrderSerial);
                    parameterPayInfo.setParameter(parameter);
                    objectPair.second = parameterPayInfo;
                }
            }
        }
        return z;
    }
}
