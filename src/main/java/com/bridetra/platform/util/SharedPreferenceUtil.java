/*
 * Wraps the private preferences file "bridetra_platform". Each getInstance call makes a new
 * wrapper over the same file. Reads return null or 0 for missing keys, and putLong writes
 * synchronously through commit.
 */
package com.bridetra.platform.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The platform helper's own preferences file.
 */
public class SharedPreferenceUtil {
    private final SharedPreferences preferences;

    private SharedPreferenceUtil(Context context) {
        // The application context is used so that the wrapper never holds on to an Activity.
        preferences = context.getApplicationContext().getSharedPreferences("bridetra_platform", Context.MODE_PRIVATE);
    }

    public static SharedPreferenceUtil getInstance(Context context) {
        return new SharedPreferenceUtil(context);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).commit();
    }
}
