/*
 * Single-method callback LoginTipController stores and hands to its OK listener.
 */
package com.baidu.bdgame.sdk.core;

public interface OnConfirmListener {
    void onConfirm();
}
