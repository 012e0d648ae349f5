/*
 * Callback interface that receives the new-card form's four raw strings in one call.
 */
package com.baidu.bdgame.sdk.core;

/**
 * Told the four inputs of the new-card form, in the order CreditCardBindController.submit takes them.
 */
public interface CreditCardBindListener {
    void onSubmit(String cardNo, String validThru, String cvv2, String phone);
}
