/*
 * Starts a plugin payment with an order string and acts as the plugin's listener. It maps the
 * plugin's answer to a success or failure code on the PayCallback, with a localized message. Each
 * pay call creates a new task holding the activity and callback, so each answer reaches its own
 * caller.
 */
package com.baidu.bdgame.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cardpay.CardPayer;

/**
 * Hands a bank-card order's parameter to the bank-card pay plugin and turns its answer
 * ("success", "cancel", anything else a failure) into a PayCallback result.
 */
public class CardPayTask implements CardPayer.Listener {
    private Context context;
    private PayCallback callback;

    private CardPayTask(Context context, PayCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static synchronized void pay(Activity activity, String orderInfo, PayCallback callback) {
        // An empty or null order string fails at once, and the plugin is never called.
        if (TextUtils.isEmpty(orderInfo)) {
            callback.notifyResult(PayCallback.CODE_FAILED, ResourceUtil.getString(activity, "bdp_null_orderinfo"));
        } else {
            CardPayer.pay(activity, orderInfo, new CardPayTask(activity, callback));
        }
    }

    public void onPayResult(String result) {
        // Putting the literal first in equals makes a null answer fall through to the general
        // failure message.
        if ("success".equals(result)) {
            callback.notifyResult(PayCallback.CODE_SUCCESS, ResourceUtil.getString(context, "bdp_passport_pay"));
        } else if ("cancel".equals(result)) {
            callback.notifyResult(PayCallback.CODE_FAILED, ResourceUtil.getString(context, "bdp_passport_pay_cancel"));
        } else {
            callback.notifyResult(PayCallback.CODE_FAILED, ResourceUtil.getString(context, "bdp_passport_pay_fail"));
        }
    }
}
