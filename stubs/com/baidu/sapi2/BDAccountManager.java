// Stand-in for the passport sign-in library (not the real service): holds the settings of
// initial(); SapiHelper refuses its calls until they are set.
package com.baidu.sapi2;

import android.content.Context;
import android.text.TextUtils;

public class BDAccountManager {
    private static final BDAccountManager instance = new BDAccountManager();
    SapiConfig config;

    public static BDAccountManager getInstance() {
        return instance;
    }

    public boolean initial(Context context, SapiConfig config) {
        if (TextUtils.isEmpty(config.tpl) || TextUtils.isEmpty(config.appId) || TextUtils.isEmpty(config.apiKey)) {
            return false;
        }
        this.config = config;
        return true;
    }

    public SapiContext getSapiContext() {
        return new SapiContext();
    }

    public static class SapiContext {
        /** SMS fast registration is not offered by this stand-in: there is no number to send to. */
        public String getFastRegSMSNumber() {
            return null;
        }
    }
}
