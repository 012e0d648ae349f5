/*
 * Payment requests whose reply carries an order serial and an AccountMoney amount. Four factories
 * each build a different subclass and set action code and notify mode: create 350/11,
 * createWithPassword 368/10 (which also stores the password), createAltPay 365/10 and
 * createQuickPay 366/1. All use encrypt type 2. buildRequestBody adds PayPassword to the base body
 * when one is set. handleResult turns the amount into cents with up to two trailing zeros
 * stripped, and returns a PasswordPayResult.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AltPasswordPayRequest;
import unnamed.DefaultPasswordPayRequest;
import unnamed.QuickPasswordPayRequest;
import unnamed.WithPasswordPayRequest;

/**
 * 支付请求类，继承了支付请求基类。
 * 
 */
public class PasswordPayRequest extends BasePayRequest {

    /**
     * Set only by createWithPassword. The other factories leave it null, so their body has no
     * PayPassword key.
     */
    private String payPassword;

    /**
     * 通过请求类创建对象
     * 
     * @param context
     * @param payOption
     * @param payOrder
     * @return
     */
    public static PasswordPayRequest create(Context context, PayOption2 payOption, PayOrder payOrder) {
        PasswordPayRequest request = new DefaultPasswordPayRequest(context, payOption, payOrder);
        request.setActionCode((short) 350);
        request.setEncryptType(2);
        request.setNotifyMode(11);
        return request;
    }

    /**
     * 通过请求类创建对象
     * 
     * @param context
     * @param payPassword
     * @param payOption
     * @param payOrder
     * @return
     */
    public static PasswordPayRequest createWithPassword(Context context, String payPassword, PayOption2 payOption,
            PayOrder payOrder) {
        PasswordPayRequest request = new WithPasswordPayRequest(context, payOption, payOrder);
        request.setActionCode((short) 368);
        request.setEncryptType(2);
        request.setNotifyMode(10);
        request.payPassword = payPassword;
        return request;
    }

    /**
     * 通过请求类创建对象
     * 
     * @param context
     * @param payOption
     * @param payOrder
     * @return
     */
    public static PasswordPayRequest createAltPay(Context context, PayOption2 payOption, PayOrder payOrder) {
        PasswordPayRequest request = new AltPasswordPayRequest(context, payOption, payOrder);
        request.setActionCode((short) 365);
        request.setEncryptType(2);
        request.setNotifyMode(10);
        return request;
    }

    /**
     * 通过请求类创建对象
     * 
     * @param context
     * @param payOption
     * @param payOrder
     * @return
     */
    public static PasswordPayRequest createQuickPay(Context context, PayOption2 payOption, PayOrder payOrder) {
        PasswordPayRequest request = new QuickPasswordPayRequest(context, payOption, payOrder);
        request.setActionCode((short) 366);
        request.setEncryptType(2);
        request.setNotifyMode(1);
        return request;
    }

    private PasswordPayRequest(Context context, PayOption2 payOption, PayOrder payOrder) {
        super(context, payOption, payOrder);
    }

    /**
     * Public route to the private constructor. The extra parameter only selects this signature;
     * its value is never read.
     */
    public PasswordPayRequest(Context context, PayOption2 payOption, PayOrder payOrder, DefaultPasswordPayRequest marker) {
        this(context, payOption, payOrder);
    }

    @Override
    protected JSONObject buildRequestBody(SdkCore2 sdkCore) throws JSONException {
        JSONObject body = super.buildRequestBody(sdkCore);
        if (!TextUtils.isEmpty(payPassword)) {
            body.put("PayPassword", payPassword);
        }
        return body;
    }

    /**
     * Hook called on a fresh PayAmountInfo before the amount and state are written. The default
     * does nothing, and any amount or state a subclass sets here is overwritten afterwards.
     */
    protected void prepareAmount(PayAmountInfo amountInfo) {
    }

    @Override
    protected boolean handleResult(SdkCore2 sdkCore, int status, ObjectPair result, JSONObject body) {
        boolean handled = true;
        if (status == 0) {
            String orderSerial = JsonUtil.getString(body, "CashOrderSerial");
            if (TextUtils.isEmpty(orderSerial)) {
                result.first = absentError("CashOrderSerial");
                handled = false;
            } else {
                String balance = JsonUtil.getString(body, "AccountMoney");
                if (TextUtils.isEmpty(balance)) {
                    result.first = absentError("AccountMoney");
                    handled = false;
                } else {
                    // Trimming keeps surrounding whitespace from making Double.parseDouble fail.
                    balance = balance.trim();

                    PasswordPayResult payOrder = new PasswordPayResult();
                    payOrder.setOrderSerial(orderSerial);
                    PayAmountInfo amountInfo = new PayAmountInfo();
                    prepareAmount(amountInfo);
                    // state starts at 100 and is divided by 10 for each trailing zero removed from
                    // cents, stopping at 1. For example, 1230 becomes 123 with state 10. For 5000,
                    // it becomes 500 with state 10, then 50 with state 1, and the loop breaks. A
                    // cents value of 0 skips the loop and keeps state 100.
                    int state = 100;
                    try {
                        long cents = AmountUtils.yuanToCents(Double.parseDouble(balance));
                        // 去掉末尾的0，每去掉一位state除以10，最小到1
                        while (cents != 0 && cents % 10 == 0) {
                            cents /= 10;
                            state /= 10;
                            if (state == 1) {
                                break;
                            }
                        }
                        amountInfo.setAmount(cents);
                        amountInfo.setState(state);
                    } catch (Exception e) {
                        result.first = formatError("AccountMoney");
                        return false;
                    }
                    payOrder.setAmount(amountInfo);
                    result.second = payOrder;
                }
            }
        }
        return handled;
    }
}
