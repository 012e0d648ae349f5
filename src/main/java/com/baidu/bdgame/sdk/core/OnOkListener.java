/*
 * Single-method callback UpgradeDoneController stores and returns through getListener.
 */
package com.baidu.bdgame.sdk.core;

public interface OnOkListener {
    void onOk();
}
