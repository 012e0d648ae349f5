/*
 * A single callback that takes the bank pay info the new code is for.
 */
package com.baidu.bdgame.sdk.core;

/**
 * Asked by the verify dialog to send a new SMS code for the bank order.
 */
public interface PayDataCallback {
    void requestCode(BankPayInfo info);
}
