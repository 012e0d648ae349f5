/*
 * Receives a payment's option, platform order number, order serial and notify sign.
 */
package com.baidu.bdgame.sdk.core;

/**
 * 支付回调
 */
public interface PaymentCallback {
    public void onPaymentResult(PayOption2 payOption, long platformOrderNo, String orderSerial, String notifySign);
}
