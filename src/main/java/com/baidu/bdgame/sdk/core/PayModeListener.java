/*
 * Receives the pay state and chosen voucher when AccountPayView submits.
 */
package com.baidu.bdgame.sdk.core;

public interface PayModeListener {
    void onModeSelected(int state, Voucher order);
}
