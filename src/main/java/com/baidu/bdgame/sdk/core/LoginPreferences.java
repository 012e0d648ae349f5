/*
 * Reads saved login values (user name, SIM number, auto-login flag and its sign) from one
 * SharedPreferences file whose name comes from DeviceHelper.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginPreferences {
    /**
     * Passed unchanged as the mode argument to getSharedPreferences.
     */
    private static final int PREFS_MODE = 32768;

    /**
     * A missing key gives null from each String getter and false from isAutoLogin.
     */
    public static String getUserName(Context context) {
        return getPreferences(context).getString("userName", null);
    }

    public static String getSimNum(Context context) {
        return getPreferences(context).getString("simNum", null);
    }

    public static boolean isAutoLogin(Context context) {
        return getPreferences(context).getBoolean("autoLogin", false);
    }

    public static String getAutoLoginSign(Context context) {
        return getPreferences(context).getString("autoLoginSign", null);
    }

    /**
     * Uses the name from DeviceHelper, falling back to "snsPreferences" when that returns null.
     */
    private static SharedPreferences getPreferences(Context context) {
        String name = DeviceHelper.getPreferencesName(context);
        if (name == null) {
            name = "snsPreferences";
        }
        return context.getSharedPreferences(name, PREFS_MODE);
    }
}
