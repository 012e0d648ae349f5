/*
 * A single callback that carries the bank order and the SMS code typed for it.
 */
package com.baidu.bdgame.sdk.core;

/**
 * Told the SMS code the user entered for the bank order.
 */
public interface PayResultListener {
    void onCodeSubmitted(BankPayInfo info, String code);
}
