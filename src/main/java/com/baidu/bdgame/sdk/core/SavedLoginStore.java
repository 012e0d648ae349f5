/*
 * Reads the game's saved user name and token from its shared preferences, once init has stored the
 * Application.
 */
package com.baidu.bdgame.sdk.core;

import android.app.Application;
import android.text.TextUtils;

import com.bridetra.platform.bean.SynLoginUserInfo;
import com.bridetra.platform.util.SharedPreferenceUtil;

/**
 * Reads the login the game itself saved (its user name and token), so that the SDK can take it
 * over at init.
 */
public class SavedLoginStore {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static SynLoginUserInfo getLoginInfo() {
        // Before init there is no context to read from, so the answer is null.
        if (application == null) {
            return null;
        }
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(application);
        String username = prefs.getString("username");
        if (TextUtils.isEmpty(username)) {
            return null;
        }
        // Only the user name must be present; the token is passed on exactly as read, empty or
        // not.
        return new SynLoginUserInfo(username, prefs.getString("dktoken"));
    }
}
