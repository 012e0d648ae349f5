/*
 * Creates a cash order with action code 355 and notify mode 6, sending the base pay body
 * unchanged. A successful reply must carry both a CashOrderSerial and a JumpURL, which are packed
 * into a JumpPayInfo.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public class CashOrderJumpRequest extends BasePayRequest {
    private CashOrderJumpRequest(Context context, PayOption2 payOption, PayOrder payOrder) {
        super(context, payOption, payOrder);
    }

    public static CashOrderJumpRequest create(Context context, PayOption2 payOption, PayOrder payOrder) {
        CashOrderJumpRequest request = new CashOrderJumpRequest(context, payOption, payOrder);
        request.setActionCode((short) 355);
        request.setEncryptType(2);
        request.setNotifyMode(6);
        return request;
    }

    @Override
    protected boolean handleResult(SdkCore2 sdkCore2, int i, ObjectPair objectPair, JSONObject jSONObject) {
        boolean z = true;
        // Only status 0 is parsed; other statuses return true with the pair left as it was.
        if (i == 0) {
            String cashOrderSerial = JsonUtil.getString(jSONObject, "CashOrderSerial");
            if (TextUtils.isEmpty(cashOrderSerial)) {
                objectPair.first = absentError("CashOrderSerial");
                z = false;
            } else {
                String jumpUrl = JsonUtil.getString(jSONObject, "JumpURL");
                // The URL is checked only after the serial. If either is missing, an absentError
                // for that key is set and false returned, so a JumpPayInfo is never stored half
                // filled.
                if (TextUtils.isEmpty(jumpUrl)) {
                    objectPair.first = absentError("JumpURL");
                    z = false;
                } else {
                    JumpPayInfo jumpPayInfo = new JumpPayInfo();
                    jumpPayInfo.setCashOrderSerial(cashOrderSerial);
                    jumpPayInfo.setUrl(jumpUrl);
                    objectPair.second = jumpPayInfo;
                }
            }
        }
        return z;
    }
}
