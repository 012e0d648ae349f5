/*
 * Two-method callback UpgradeTipController stores, one per choice on the upgrade tip.
 */
package com.baidu.bdgame.sdk.core;

public interface OnUpgradeListener {
    void onUpgrade();

    void onGiveUp();
}
