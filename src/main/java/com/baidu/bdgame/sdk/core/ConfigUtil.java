/*
 * Returns DeviceHelper's orientation value for the activity unchanged, to be used as the input
 * mode.
 */
package com.baidu.bdgame.sdk.core;

import android.app.Activity;

public final class ConfigUtil {

    private ConfigUtil() {
    }

    /**
     * 1 on a landscape screen, where the card inputs need InputHelper's setup; 0 otherwise.
     */
    public static int getInputMode(Activity activity) {
        return DeviceHelper.getOrientation(activity);
    }
}
