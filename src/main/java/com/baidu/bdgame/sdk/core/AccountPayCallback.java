/*
 * Hooks AccountPayView queries for switchability and allowed modes, and notifies on changes.
 */
package com.baidu.bdgame.sdk.core;

public interface AccountPayCallback {
    boolean isModeSwitchable();

    /**
     * 支付状态改变时回调
     * @param mode 支付状态
     */
    void onPayModeChanged(int mode);

    boolean isModeAllowed(int payMode);
}
