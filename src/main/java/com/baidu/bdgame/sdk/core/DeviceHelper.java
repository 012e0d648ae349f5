/*
 * Reads display metrics, configuration, telephony, Wi-Fi and settings values from a Context
 * through static methods. The identifier getters wrap their system lookups so that any exception
 * comes back as null instead of propagating. All three orientation getters derive from
 * getOrientation, so their values always agree with each other.
 */
package com.baidu.bdgame.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Screen and device values. getOrientation and getScreenOrientation give 1 in landscape and 0 in
 * portrait; getScreenRotation gives 1 in portrait and 0 in landscape.
 */
public final class DeviceHelper {

    private DeviceHelper() {
    }

    /**
     * Multiplies by the display density and adds 0.5 before the int cast to round to the nearest
     * pixel; 3 dip at density 1.5 gives 4.5 + 0.5 = 5.
     */
    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
    }

    public static int getScreenOrientation(Context context) {
        return getOrientation(context);
    }

    public static int getScreenRotation(Context context) {
        return 1 - getOrientation(context);
    }

    /**
     * 1 for a phone-sized screen, 2 for a tablet.
     */
    public static int getDeviceType(Activity activity) {
        // A smallest width of 360dp gives 1 and 720dp gives 2; exactly 600dp counts as 2.
        return activity.getResources().getConfiguration().smallestScreenWidthDp < 600 ? 1 : 2;
    }

    public static String getPreferencesName(Context context) {
        // A package named com.example.game gives com.example.game_sns.
        return context.getPackageName() + "_sns";
    }

    private static TelephonyManager phone(Context context) {
        // Shared by the telephony getters; each call looks the service up again.
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getImei(Context context) {
        try {
            // Any exception from the lookup, including a SecurityException when the phone-state
            // permission is missing, returns null.
            return phone(context).getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getImsi(Context context) {
        try {
            return phone(context).getSubscriberId();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getIccid(Context context) {
        try {
            return phone(context).getSimSerialNumber();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAdId(Context context) {
        // The Settings.Secure ANDROID_ID lookup has no exception handling, unlike the telephony
        // identifiers.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getMac(Context context) {
        try {
            // The service is taken from the application context rather than the given one.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifi.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getMcc(Context context) {
        // The first three characters of the operator code, so "12345" gives "123"; a null or
        // shorter string gives "".
        String operator = phone(context).getNetworkOperator();
        return operator != null && operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    public static String getMnc(Context context) {
        String operator = phone(context).getNetworkOperator();
        // Everything after the third character, so "12345" gives "45"; three characters or fewer
        // give "".
        return operator != null && operator.length() > 3 ? operator.substring(3) : "";
    }
}
