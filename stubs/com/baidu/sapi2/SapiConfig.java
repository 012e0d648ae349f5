// Stand-in for the passport sign-in library (not the real service): the app's passport settings
// (from the platform's init reply).
package com.baidu.sapi2;

import com.baidu.sapi2.social.config.BindType;
import com.baidu.sapi2.social.config.Domain;

public class SapiConfig {
    final String tpl;
    final String appId;
    final String apiKey;

    public SapiConfig(String tpl, String appId, String apiKey, Domain domain, BindType bindType, boolean a, boolean b) {
        this.tpl = tpl;
        this.appId = appId;
        this.apiKey = apiKey;
    }

    /** SMS fast registration is not offered by this stand-in. */
    public void setSupportKuaiTui(boolean support) {
    }
}
