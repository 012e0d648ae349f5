/*
 * Stores SDK state in one private SharedPreferences file: the login type, the account-login
 * switch, a saved username, version markers, the announce interval, the last pay channel, an alarm
 * time and a device mark. Each setter opens an editor, puts one value and calls commit(), which
 * writes synchronously on the calling thread. Each getter reads with its own default. Only the
 * username goes through FixedKeyAes: it is encrypted to Base64 before storing and decrypted on
 * reading.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

public class SdkPrefs {

    private static final String KEY_DEVICE_MARK = "fpfd";
    private static final String KEY_LAST_ALARM_TIME = "larm";
    private static final String KEY_PREVIOUS_VERSION = "pcv";
    private static final String KEY_CACHED_VERSION = "cev";
    private static final String KEY_ANNOUNCE_INTERVAL = "bcv";
    private static final String KEY_LAST_PAY_CHANNEL = "lpcg";
    private static final String KEY_ACCOUNT_LOGIN_ENABLED= "al";

    private static final String KEY_LAST_LOGIN_TYPE = "llat";
    private static final String KEY_SAVED_USERNAME = "pkm"; // 加密后存储

    /**
     * Every accessor below uses this file name, so all keys live in one file; the key strings must
     * stay the same or previously saved values can no longer be read.
     */
    private static final String PREFS_FILE = "bdp_pref";
    
    /**
     * Returns -1 when no login type has been stored.
     */
    public static int getLastLoginType(Context context) {
    	return context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
                .getInt(KEY_LAST_LOGIN_TYPE, -1);
    }
    
    public static void setLastLoginType(Context context, int type) {
        Editor editor = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_LAST_LOGIN_TYPE, type);
        editor.commit();
    }
    
    public static void setLastAlarmTime(Context context, long time) {
        Editor editor = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit();
        editor.putLong(KEY_LAST_ALARM_TIME, time);
        editor.commit();
    }
    
    /**
     * putBoolean unboxes the Boolean, so passing null throws NullPointerException.
     */
    public static void setAccountLoginEnabled(Context context, Boolean enabled) {
        Editor editor = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_ACCOUNT_LOGIN_ENABLED, enabled);
        editor.commit();
    }
    
    /**
     * Passes the plain username to FixedKeyAes.encryptToBase64 and stores only that result under
     * the username key.
     */
    public static void setSavedUsername(Context context, String username) {
        Editor editor = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_SAVED_USERNAME, FixedKeyAes.encryptToBase64(username));
        editor.commit();
    }
    
    /**
     * A missing or empty stored value returns null without calling the decryptor; any other value
     * is passed to decryptBase64.
     */
    public static String getSavedUsername(Context context) {
    	String encrypted = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
                .getString(KEY_SAVED_USERNAME, null);
        return TextUtils.isEmpty(encrypted) ? null : FixedKeyAes.decryptBase64(encrypted);
    }
    
    /**
     * Version strings are stored exactly as given, with no format check.
     */
    public static void setCachedVersion(Context context, String cachedVersion) {
        Editor editor = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_CACHED_VERSION, cachedVersion);
        editor.commit();
    }
    
    public static void setLastPayChannel(Context context, String channelName) {
        Editor editor = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_LAST_PAY_CHANNEL, channelName);
        editor.commit();
    }
    
    /**
     * Defaults to true, so account login counts as enabled until it is stored as false.
     */
    public static boolean isAccountLoginEnabled(Context context) {
    	return context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
                .getBoolean(KEY_ACCOUNT_LOGIN_ENABLED, true);
    }
    
    /**
     * Like the previous version and the announce interval, this reads "0" when nothing has been
     * stored.
     */
    public static String getCachedVersion(Context context) {
    	return context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
                .getString(KEY_CACHED_VERSION, "0");
    }
    
    public static void setPreviousVersion(Context context, String prevVersion) {
        Editor editor = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_PREVIOUS_VERSION, prevVersion);
        editor.commit();
    }
    
    /**
     * "" when no pay channel has been stored.
     */
    public static String getLastPayChannel(Context context) {
    	return context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
                .getString(KEY_LAST_PAY_CHANNEL, "");
    }
    
    public static void setAnnounceInterval(Context context, String v) {
        Editor editor = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_ANNOUNCE_INTERVAL, v);
        editor.commit();
    }
    
    public static String getAnnounceInterval(Context context) {
    	return context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
                .getString(KEY_ANNOUNCE_INTERVAL, "0");
    }
    
    public static void setDeviceMark(Context context, String v) {
        Editor editor = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_DEVICE_MARK, v);
        editor.commit();
    }
    
    /**
     * Returns 0 when no alarm time has been stored.
     */
    public static long getLastAlarmTime(Context context) {
    	return context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
                .getLong(KEY_LAST_ALARM_TIME, 0l);
    }
    
    public static String getPreviousVersion(Context context) {
    	return context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
                .getString(KEY_PREVIOUS_VERSION, "0");
    }
    
    /**
     * Returns an empty string when no device mark has been stored.
     */
    public static String getDeviceMark(Context context) {
    	 return context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
                 .getString(KEY_DEVICE_MARK, "");
    }
}
