/*
 * Lets CreditCardUnbindController report confirm or cancel when no cards remain.
 */
package com.baidu.bdgame.sdk.core;

public interface UnbindCallback {
    public void onConfirm();
    public void onCancel();
}
