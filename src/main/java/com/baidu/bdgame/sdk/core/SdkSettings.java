/*
 * Process-wide mutable settings held in static fields: SDK version, debug flag, domain, run mode,
 * locale, the current access token and user id, and the endpoint URLs. The request classes copy
 * gameApiUrl into their own static final field when they load, so changing it afterwards does not
 * affect them.
 */
package com.baidu.bdgame.sdk.core;

import com.baidu.platformsdk.BDPlatformSetting;

import java.util.Locale;

public final class SdkSettings {
    public static final String SDK_VERSION = "3.1.2";
    public static final boolean DEBUG_MODE = false;

    public static boolean initialized = false;
    public static BDPlatformSetting.Domain domain = BDPlatformSetting.Domain.DOMAIN_ONLINE;
    public static int defaultRunMode = 0;
    public static int runMode = defaultRunMode;
    public static Locale locale = Locale.getDefault();

    public static String accessToken;
    public static String userId;

    public static String gameApiUrl = "http://api.sdk.example/call.ashx";
    public static String payApiUrl = "http://api.sdk.example/call.ashx";
    public static String loginApiUrl = "http://api.sdk.example/call.ashx";
    public static String userActionUrl = "http://useraction.sdk.example/call.ashx";

    public static String passwordResetUrl = "http://passport.example/wp/wappassword?adapter=3&skin=";
    public static String securityUrl = "http://passport.example/wp/security?adapter=3&skin=";
    public static String payPasswordResetUrl= "http://pay.example/storemobile/SDKV3/PayPwd/reSet.shtml?AccessToken=";
    public static String alipayUpdateUrl = "https://msp.alipay.com/x.htm";

    private SdkSettings() {}

    /**
     * Clears domain to null, restores runMode to defaultRunMode, and drops the access token and
     * user id. initialized, locale and all URLs keep their current values.
     */
    public static void reset() {
        domain = null;
        runMode = defaultRunMode;
        accessToken = null;
        userId = null;
    }
}
