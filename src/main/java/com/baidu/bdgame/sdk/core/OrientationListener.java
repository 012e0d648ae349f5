/*
 * Callback run for each listener registered with PayCenterController when orientation changes.
 */
package com.baidu.bdgame.sdk.core;

public interface OrientationListener {
    void onOrientationChanged();
}
