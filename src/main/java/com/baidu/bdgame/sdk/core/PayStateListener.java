/*
 * Listener for a multi-pay flag, kept and exposed by PayCenterController.
 */
package com.baidu.bdgame.sdk.core;

public interface PayStateListener {
    void onStateChanged(boolean isMultiPayMode);
}
