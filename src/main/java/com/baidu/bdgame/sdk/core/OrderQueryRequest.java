/*
 * Builds an order-status query keyed by one of two serials, then reads the status from the reply.
 * Both public factories go through the private create, which fixes encrypt type 2 and stores the
 * token, the body key and the serial; buildRequestBody then sends those two pairs.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The state of an order, found by the platform's serial (377, CashOrderSerial) or the game's
 * (378, CooperatorOrderSerial). The result is OrderStatus: "1" paid, "0" not paid.
 */
public class OrderQueryRequest extends ApiRequest {
    private String accessToken;
    private String key;
    private String serial;

    private OrderQueryRequest(Context context) {
        super(context, SdkSettings.payApiUrl, SdkCore2.getInstance());
    }

    /**
     * Example: createAlt(ctx, token, "A1") gives action 378 and the body {AccessToken: token,
     * CooperatorOrderSerial: "A1"}.
     */
    private static OrderQueryRequest create(Context context, String accessToken, String key, String serial, int action) {
        OrderQueryRequest request = new OrderQueryRequest(context);
        request.setEncryptType(2);
        request.setActionCode((short) action);
        request.accessToken = accessToken;
        request.key = key;
        request.serial = serial;
        return request;
    }

    public static OrderQueryRequest create(Context context, String accessToken, String serial) {
        return create(context, accessToken, "CashOrderSerial", serial, 377);
    }

    public static OrderQueryRequest createAlt(Context context, String accessToken, String serial) {
        return create(context, accessToken, "CooperatorOrderSerial", serial, 378);
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 sdk) throws JSONException {
        return new JSONObject().put("AccessToken", accessToken).put(key, serial);
    }

    @Override
    protected boolean handleResult(SdkCore2 sdk, int code, ObjectPair result, JSONObject json) {
        // Only code 0 is checked here; any other code returns true and leaves result untouched.
        if (code == 0) {
            String status = JsonUtil.getString(json, "OrderStatus");
            // A missing, null or empty OrderStatus fails with an absent-field error in
            // result.first. Any non-empty value is passed on in result.second, not only "0" or
            // "1".
            if (TextUtils.isEmpty(status)) {
                result.first = absentError("OrderStatus");
                return false;
            }
            result.first = "ok";
            result.second = status;
        }
        return true;
    }
}
