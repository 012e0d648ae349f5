/*
 * Same single callback as PaymentCallback, declared under another interface type.
 */
package com.baidu.bdgame.sdk.core;

/**
 * 支付回调
 */
public interface PaymentListener {
    public void onPaymentResult(PayOption2 payOption, long platformOrderNo, String orderSerial, String notifySign);
}
