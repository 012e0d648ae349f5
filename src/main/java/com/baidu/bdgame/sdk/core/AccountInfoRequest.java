/*
 * Builds a pay-center request that carries only the access token. It then turns the server's
 * AccountMoney text into a PayAmountInfo and wraps it according to the action chosen at creation.
 * The static factories differ only in that action, which is also set as the packet's action code,
 * so one value drives both what is sent and how handleResult shapes result.second. A nonzero code
 * leaves result untouched. A missing or unparsable AccountMoney puts an error in result.first and
 * returns false.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's balance (AccountMoney, yuan) for the pay center (370: with PayState, the pay password
 * state, and the vouchers of VoucherList as the amount's items, as a PayResult; 373: the balance
 * alone), in coins (371) or in 91 beans (372: with RealName, as a PayOutcome).
 */
public class AccountInfoRequest extends ApiRequest {
    private String accessToken;
    /**
     * Kept beside the action code so handleResult can branch on it; it is always one of 370 to
     * 373.
     */
    private int action;

    private AccountInfoRequest(Context context) {
        super(context, SdkSettings.payApiUrl, SdkCore2.getInstance());
    }

    private static AccountInfoRequest create(Context context, String accessToken, int action) {
        AccountInfoRequest request = new AccountInfoRequest(context);
        request.setEncryptType(2);
        request.setActionCode((short) action);
        request.accessToken = accessToken;
        request.action = action;
        return request;
    }

    public static AccountInfoRequest create(Context context, String accessToken) {
        return create(context, accessToken, 370);
    }

    public static AccountInfoRequest createCoin(Context context, String accessToken) {
        return create(context, accessToken, 371);
    }

    public static AccountInfoRequest createBean91(Context context, String accessToken) {
        return create(context, accessToken, 372);
    }

    public static AccountInfoRequest createBalance(Context context, String accessToken) {
        return create(context, accessToken, 373);
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 sdk) throws JSONException {
        return new JSONObject().put("AccessToken", accessToken);
    }

    @Override
    protected boolean handleResult(SdkCore2 sdk, int code, ObjectPair result, JSONObject json) {
        // A nonzero code returns true without filling result, so result stays as the caller passed
        // it.
        if (code != 0)
            return true;
        String money = JsonUtil.getString(json, "AccountMoney");
        if (TextUtils.isEmpty(money)) {
            result.first = absentError("AccountMoney");
            return false;
        }
        PayAmountInfo amount = new PayAmountInfo();
        try {
            // The text is trimmed before parsing, so " 12.50 " becomes 12.5 yuan before the cents
            // conversion.
            amount.setAmount(AmountUtils.yuanToCents(Double.parseDouble(money.trim())));
        } catch (NumberFormatException e) {
            result.first = formatError("AccountMoney");
            return false;
        }
        amount.setState(AmountUtils.CENTS_PER_YUAN);
        amount.setRate(Scale.SCALE_FIRST);
        // 371 gives the coin type, 372 the 91 bean type, and 370 and 373 both fall to the Baidu
        // bean type.
        amount.setType(action == 371 ? Type.TYPE_KU_COIN : action == 372 ? Type.TYPE_91_BEAN : Type.TYPE_BAIDU_BEAN);
        result.first = "ok";
        if (action == 370) {
            JSONArray vouchers = json.optJSONArray("VoucherList");
            // A missing VoucherList leaves the item list empty, because the null check sits in the
            // loop condition.
            for (int i = 0; vouchers != null && i < vouchers.length(); i++) {
                JSONObject v = vouchers.optJSONObject(i);
                Voucher voucher = new Voucher();
                voucher.setAmount(v.optDouble("Amount"));
                voucher.setName(v.optString("Expire"));
                voucher.setDetail(new ActionInfo());
                // The voucher's ID becomes the only item of its detail, so an ID of v1 prints as
                // [v1].
                voucher.getDetail().addItem(v.optString("ID"));
                amount.getItems().add(voucher);
            }
            PayResult payResult = new PayResult();
            payResult.setState(json.optInt("PayState"));
            payResult.setInfo(amount);
            result.second = payResult;
        } else if (action == 372) {
            PayOutcome outcome = new PayOutcome();
            // Only the exact string "1" marks the real name as set; an absent or any other value
            // gives false.
            outcome.setSuccess("1".equals(json.optString("RealName")));
            outcome.setAmount(amount);
            result.second = outcome;
        } else {
            result.second = amount;
        }
        return true;
    }
}
