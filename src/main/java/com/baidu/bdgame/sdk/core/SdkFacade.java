/*
 * Static entry point for host apps into the game platform SDK: init stores the app id, key, domain
 * and orientation in SdkSettings and starts the core, stats and upload services, and the remaining
 * methods read the session held by AccountManager. Most user-facing methods first check the
 * current user from getCurrentUser, then register an AssistLaunchRequest naming the target
 * activity and the callback, and only then start AssistActivity as a new task. Payment validates
 * the order locally before the cashier is opened. logout, clearUserCache and logoutAccount each
 * tear down a different amount of that shared static state.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.baidu.platformsdk.AssistActivity;
import com.baidu.platformsdk.BDPlatformSetting;
import com.baidu.platformsdk.BDPlatformUser;
import com.baidu.platformsdk.BaiduBeanDetailActivity;
import com.baidu.platformsdk.BindPhoneActivity;
import com.baidu.platformsdk.CashierDeskActivity;
import com.baidu.platformsdk.LoginActivity;
import com.baidu.platformsdk.ModifyPasswordActivity;
import com.baidu.platformsdk.OrderDetailActivity;
import com.baidu.platformsdk.PayOrderInfo;
import com.baidu.platformsdk.VisitorBindActivity;
import com.baidu.platformsdk.WebActivity;
import com.baidu.sapi2.SapiHelper;

import com.baidu.bdgame.sdk.core.GuestUpgradeCallbackWrapper;
import com.baidu.bdgame.sdk.core.LoginCallbackWrapper;
import com.baidu.bdgame.sdk.core.SdkFacadeHolder;

public final class SdkFacade {
    /**
     * CODE_NONE, RESULT_OK, RESULT_PENDING, STATUS_DEFAULT and STATUS_SUCCESS all equal 0, so a 0
     * on its own does not say which of them was meant.
     */
    public static final int CODE_NONE = 0;
    /**
     * Error codes are grouped by thousands: -1xxx for login, -2xxx for binding and -3xxx for
     * payment, with ERROR_UNKNOWN at Integer.MIN_VALUE outside every group.
     */
    public static final int ERROR_BIND_FAILED = -2002;
    public static final int ERROR_BIND_INVALID = -2001;
    public static final int ERROR_LOGIN_CANCELLED = -1003;
    public static final int ERROR_LOGIN_FAILED = -1001;
    public static final int ERROR_LOGIN_TIMEOUT = -1002;
    public static final int ERROR_PAY_FAILED = -3002;
    public static final int ERROR_PAY_INVALID = -3001;
    public static final int ERROR_PAY_UNSUPPORTED = -3003;
    public static final int ERROR_UNKNOWN = Integer.MIN_VALUE;
    public static final String LOGIN_INTENT_ACTION = "com.baidu.platformsdk.intent.login";
    public static final int RESULT_CANCELLED = -1;
    public static final String RESULT_CODE_KEY = "result_code";
    public static final String RESULT_DESC_KEY = "result_desc";
    public static final int RESULT_FAILED = -2;
    public static final int RESULT_OK = 0;
    public static final int RESULT_PENDING = 0;
    public static final int STATUS_DEFAULT = 0;
    public static final int STATUS_SUCCESS = 0;
    public static final String CONVERT_ACCOUNT_INTENT_ACTION = "com.baidu.platformsdk.intent.convert2baiduaccount";
    public static final String GUEST_UPGRADE_INTENT_ACTION = "com.baidu.platformsdk.intent.guest2fullmember";
    private static final String VERSION = "3.1.2";

    /**
     * The wrapper argument is ignored; this only delegates to the private constructor.
     */
    public SdkFacade(LoginCallbackWrapper loginCallbackWrapper) {
        this();
    }

    private SdkFacade() {
    }

    public static SdkFacade getInstance() {
        return SdkFacadeHolder.INSTANCE;
    }

    public String getVersion() {
        return VERSION;
    }

    public String getClientId(Context context) {
        // A fresh DeviceInfo is built and initialised on every call, so nothing is cached between
        // calls.
        DeviceInfo sdkEnvironment = new DeviceInfo();
        sdkEnvironment.init(context);
        return sdkEnvironment.getDeviceId(context);
    }

    /**
     * Order matters: the core is initialised before StatsReporter because the stats setup asks
     * SdkCore2 for the channel id, and the initialized flag is set last so isInitialized turns
     * true only after every step returned without throwing.
     */
    public void init(Context context, BDPlatformSetting setting) {
        // Only logs denied permissions; a missing permission does not stop initialisation.
        checkPermissions(context);
        SdkCore2.getInstance().init(context, setting.getAppID(), setting.getAppKey(), AccountManager.getInstance());
        SdkSettings.domain = setting.getDomain();
        // Domain is compared by reference, so every value other than DOMAIN_DEBUG is logged as
        // online.
        Log.d("BaiduPlatformSDK", "The status is: " + (SdkSettings.domain == BDPlatformSetting.Domain.DOMAIN_DEBUG ? "debug" : "online"));
        SdkSettings.runMode = setting.getOrientation();
        StatsReporter.init(context, SdkCore2.getInstance().getChannelId(context), String.valueOf(setting.getAppID()), setting.getAppKey());
        AppIdHolder.appId = String.valueOf(setting.getAppID());
        LoginActivity.resetLoginState();
        StatsUploader.upload(context);
        SdkSettings.initialized = true;
        Log.d("BaiduPlatformSDK", "Version: " + getVersion());
    }

    public boolean isInitialized(Context context) {
        // Ignores the context and reads the static flag written at the end of init.
        return SdkSettings.initialized;
    }

    public void setServerUrls(String userId, String accessToken) {
        // Both values go into static SdkSettings fields and are shared by every caller in the
        // process.
        SdkSettings.userId = userId;
        SdkSettings.accessToken = accessToken;
    }

    public void setLoginEnabled(Context context, boolean enabled) {
        AccountManager.setLogEnabled(context, enabled);
    }

    public void addSessionListener(SessionCallback sessionCallback) {
        AccountManager.getInstance().setListener(sessionCallback);
    }

    public String getUserName(Context context) {
        // Null when AccountManager holds no session.
        UserSession session = AccountManager.getInstance().getSession();
        return session != null ? session.getLoginName() : null;
    }

    public String getBduss(Context context) {
        UserSession session = AccountManager.getInstance().getSession();
        return session != null ? session.getBaiduBduss() : null;
    }

    /**
     * Fullest teardown: clears the account, the login screen state, the stats uploader and
     * SdkSettings, whereas clearUserCache only clears session state and logoutAccount only returns
     * AccountManager's own logout result.
     */
    public void logout(Context context) {
        AccountManager.getInstance().reset(context);
        LoginActivity.resetLoginState();
        StatsUploader.shutdown();
        SdkSettings.reset();
    }

    public void clearUserCache(Context context) {
        AccountManager.getInstance().clearSessionState(context);
    }

    public void startLogin(Context context, ResultCallback resultCallback) {
        Intent intent = new Intent(context, AssistActivity.class);
        // startLogin and startAutoLogin differ only in this bundle_key_autologin flag.
        intent.putExtra("bundle_key_autologin", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The launch request is registered before startActivity so that it is already in place
        // when AssistActivity starts.
        AssistActivity.setLaunchRequest(new AssistLaunchRequest(resultCallback, LoginActivity.class));
        context.startActivity(intent);
    }

    public void startAutoLogin(Context context, ResultCallback resultCallback) {
        Intent intent = new Intent(context, AssistActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bundle_key_autologin", true);
        AssistActivity.setLaunchRequest(new AssistLaunchRequest(resultCallback, LoginActivity.class));
        context.startActivity(intent);
    }

    public BDPlatformUser getCurrentUser(Context context) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session != null) {
            // Converted with the application context; null here is what makes the later entry
            // points return false for signed-out users.
            return session.toPlatformUser(context.getApplicationContext());
        }
        return null;
    }

    /**
     * Returns false without invoking the callback when there is no user or the user is a guest.
     * Otherwise returns what queryOrderStateByGameSerial reports.
     */
    public boolean refreshUserSession(Context context, String token, ResultCallback resultCallback) {
        BDPlatformUser currentUser = getCurrentUser(context);
        if (currentUser == null || currentUser.isGuest()) {
            return false;
        }
        // The caller's callback is wrapped together with this facade, so the result passes through
        // LoginCallbackWrapper before reaching the caller.
        return BdGameApi.queryOrderStateByGameSerial(context, token, new LoginCallbackWrapper(this, resultCallback));
    }

    public boolean isLoggedIn(Context context) {
        return AccountManager.getInstance().isLoggedIn();
    }

    public boolean logoutAccount(Context context) {
        return AccountManager.getInstance().logout(context);
    }

    public boolean pay(Context context, PayOrderInfo payOrderInfo, String callbackExtra, ResultCallback resultCallback) {
        // A null order throws instead of reporting through the callback; every later rejection
        // returns false and calls the callback only if it is non-null.
        if (payOrderInfo == null) {
            throw new RuntimeException("BaiduPlatformSDK: payOrderInfo null");
        }
        if (!payOrderInfo.isCooperatorOrderSerialValid()) {
            if (resultCallback != null) {
                resultCallback.onResult(ERROR_PAY_FAILED, context.getString(ResourceUtil.getStringId(context, "bdp_sdk_pay_error_5")), payOrderInfo);
            }
            return false;
        }
        AccountName loginUser = BdGameApi.getSession(context);
        if (loginUser == null) {
            if (resultCallback != null) {
                resultCallback.onResult(ERROR_PAY_FAILED, context.getString(ResourceUtil.getStringId(context, "bdp_sdk_pay_error_1")), payOrderInfo);
            }
            return false;
        } else if (TextUtils.isEmpty(payOrderInfo.getProductName())) {
            if (resultCallback != null) {
                resultCallback.onResult(ERROR_PAY_FAILED, context.getString(ResourceUtil.getStringId(context, "bdp_sdk_pay_error_2")), null);
            }
            return false;
        } else {
            long totalPriceCent = payOrderInfo.getTotalPriceCent();
            // The cap is inclusive: 10000000 cents passes, while 10000001 is rejected with message
            // 3.
            if (totalPriceCent > 10000000) {
                if (resultCallback != null) {
                    resultCallback.onResult(ERROR_PAY_FAILED, context.getString(ResourceUtil.getStringId(context, "bdp_sdk_pay_error_3")), payOrderInfo);
                }
                return false;
            }
            int ratio = payOrderInfo.getRatio();
            // Either a positive price or a positive ratio is enough, e.g. price 0 with ratio 10
            // opens the cashier, while price 0 with ratio 0 falls through to message 4.
            if (totalPriceCent > 0 || ratio > 0) {
                Intent intent = new Intent(context, AssistActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("user", loginUser);
                intent.putExtra("order", payOrderInfo);
                intent.putExtra("callback_extra", callbackExtra);
                AssistActivity.setLaunchRequest(new AssistLaunchRequest(resultCallback, CashierDeskActivity.class));
                context.startActivity(intent);
                // True only means the cashier screen was launched, not that payment succeeded.
                return true;
            }
            if (resultCallback != null) {
                resultCallback.onResult(ERROR_PAY_FAILED, context.getString(ResourceUtil.getStringId(context, "bdp_sdk_pay_error_4")), payOrderInfo);
            }
            return false;
        }
    }

    public boolean changePassword(Context context) {
        BDPlatformUser currentUser = getCurrentUser(context);
        // Guests and third-party users cannot change a password here.
        if (currentUser == null || currentUser.isGuest() || currentUser.isThirdPartyUser()) {
            return false;
        }
        UserAccount userInfo = BdPlatform.getUserInfo(context);
        if (userInfo == null) {
            return false;
        }
        // Normal-type accounts get a web page; other accounts get the native
        // ModifyPasswordActivity with the account passed in the intent.
        if (userInfo.isTypeNormal()) {
            // With no BDUSS every cookie is cleared, otherwise the BDUSS cookie is set for the
            // reset URL; createInstance must run before CookieSyncManager.getInstance, and sync
            // flushes the change before the page loads.
            if (TextUtils.isEmpty(currentUser.getBaiduBDUSS())) {
                CookieSyncManager.createInstance(context);
                CookieManager.getInstance().removeAllCookie();
                CookieSyncManager.getInstance().sync();
            } else {
                CookieSyncManager.createInstance(context);
                CookieManager.getInstance().setCookie(SdkSettings.passwordResetUrl, SapiHelper.getInstance().getBDUSSCookieString(currentUser.getBaiduBDUSS()));
                CookieSyncManager.getInstance().sync();
            }
            // The current time in milliseconds is appended with "&", so passwordResetUrl is
            // expected to already carry a query string, and each call produces a distinct URL.
            WebActivity.start(context, context.getResources().getString(ResourceUtil.getStringId(context, "bdp_account_pwd_modify_title")), SdkSettings.passwordResetUrl + "&t=" + System.currentTimeMillis());
            return true;
        }
        Intent intent = new Intent(context, AssistActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bundle_key_user", userInfo);
        // No callback is registered, so the caller receives no result from this screen.
        AssistActivity.setLaunchRequest(new AssistLaunchRequest(null, ModifyPasswordActivity.class));
        context.startActivity(intent);
        return true;
    }

    public boolean startVisitorBind(Context context, ResultCallback resultCallback) {
        BDPlatformUser currentUser = getCurrentUser(context);
        // Only guests may start the visitor bind flow.
        if (currentUser == null || !currentUser.isGuest()) {
            return false;
        }
        Intent intent = new Intent(context, AssistActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AssistActivity.setLaunchRequest(new AssistLaunchRequest(resultCallback, VisitorBindActivity.class));
        context.startActivity(intent);
        return true;
    }

    public boolean startAccountConvert(Context context, ResultCallback resultCallback) {
        BDPlatformUser currentUser = getCurrentUser(context);
        // Rejects guests and users already of the excluded user type, then opens the same
        // VisitorBindActivity as startVisitorBind.
        if (currentUser == null || currentUser.isGuest() || currentUser.getUserType() == BDPlatformUser.UserType.Baidu) {
            return false;
        }
        Intent intent = new Intent(context, AssistActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AssistActivity.setLaunchRequest(new AssistLaunchRequest(resultCallback, VisitorBindActivity.class));
        context.startActivity(intent);
        return true;
    }

    public boolean upgradeGuestAccount(Context context, ResultCallback resultCallback) {
        BDPlatformUser currentUser = getCurrentUser(context);
        // Returns false for a missing or guest user; otherwise returns what queryAccountInfo
        // reports, with the callback wrapped in GuestUpgradeCallbackWrapper.
        if (currentUser == null || currentUser.isGuest()) {
            return false;
        }
        return BdGameApi.queryAccountInfo(context, new GuestUpgradeCallbackWrapper(this, resultCallback));
    }

    public void openUserCenter(Context context, ResultCallback resultCallback) {
        BdPlatform.loadAccountInfo(context, resultCallback);
    }

    public boolean isAccountBound(Context context) {
        // Returns needsRebind's answer unchanged.
        return BdPlatform.needsRebind(context);
    }

    public boolean bindPhoneVerified(Context context) {
        BDPlatformUser currentUser = getCurrentUser(context);
        if (currentUser == null || currentUser.isGuest()) {
            return false;
        }
        PayOption sessionInfo = BdPlatform.getSessionInfo(context);
        // This method and bindPhoneUnverified split non-guest users by isDefaultChoice: this one
        // needs it true, the other needs it false, and both end in bindPhoneNumber.
        if (sessionInfo == null || !sessionInfo.isDefaultChoice()) {
            return false;
        }
        return bindPhoneNumber(context, sessionInfo);
    }

    public boolean bindPhoneUnverified(Context context) {
        BDPlatformUser currentUser = getCurrentUser(context);
        if (currentUser == null || currentUser.isGuest()) {
            return false;
        }
        PayOption sessionInfo = BdPlatform.getSessionInfo(context);
        if (sessionInfo == null || sessionInfo.isDefaultChoice()) {
            return false;
        }
        return bindPhoneNumber(context, sessionInfo);
    }

    /**
     * Precondition: a current user must exist, because the web branch dereferences it; both
     * callers check this first, and the method returns true on either branch.
     */
    private boolean bindPhoneNumber(Context context, PayOption payOption) {
        // Default mode opens the security web page with the BDUSS cookie set the same way as in
        // changePassword; otherwise the native BindPhoneActivity receives the option as
        // bundle_key_user.
        if (payOption.isDefaultMode()) {
            BDPlatformUser currentUser = getCurrentUser(context);
            if (TextUtils.isEmpty(currentUser.getBaiduBDUSS())) {
                CookieSyncManager.createInstance(context);
                CookieManager.getInstance().removeAllCookie();
                CookieSyncManager.getInstance().sync();
            } else {
                CookieSyncManager.createInstance(context);
                CookieManager.getInstance().setCookie(SdkSettings.securityUrl, SapiHelper.getInstance().getBDUSSCookieString(currentUser.getBaiduBDUSS()));
                CookieSyncManager.getInstance().sync();
            }
            WebActivity.start(context, context.getResources().getString(ResourceUtil.getStringId(context, "bdp_account_bind_phone_title")), SdkSettings.securityUrl + "&t=" + System.currentTimeMillis());
        } else {
            Intent intent = new Intent(context, AssistActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("bundle_key_user", payOption);
            AssistActivity.setLaunchRequest(new AssistLaunchRequest(null, BindPhoneActivity.class));
            context.startActivity(intent);
        }
        return true;
    }

    public boolean openBeanDetail(Context context) {
        BDPlatformUser currentUser = getCurrentUser(context);
        // Like openOrderDetail, only signed-in non-guest users get the screen, and no callback is
        // registered.
        if (currentUser == null || currentUser.isGuest()) {
            return false;
        }
        Intent intent = new Intent(context, AssistActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AssistActivity.setLaunchRequest(new AssistLaunchRequest(null, BaiduBeanDetailActivity.class));
        context.startActivity(intent);
        return true;
    }

    public boolean openOrderDetail(Context context) {
        BDPlatformUser currentUser = getCurrentUser(context);
        if (currentUser == null || currentUser.isGuest()) {
            return false;
        }
        Intent intent = new Intent(context, AssistActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AssistActivity.setLaunchRequest(new AssistLaunchRequest(null, OrderDetailActivity.class));
        context.startActivity(intent);
        return true;
    }

    /**
     * Checks twelve permissions and only logs each denied one; none of them is enforced.
     */
    private static void checkPermissions(Context context) {
        checkPermission(context, "android.permission.SEND_SMS");
        checkPermission(context, "android.permission.ACCESS_WIFI_STATE");
        checkPermission(context, "android.permission.ACCESS_NETWORK_STATE");
        checkPermission(context, "android.permission.READ_PHONE_STATE");
        checkPermission(context, "android.permission.WRITE_SETTINGS");
        checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
        checkPermission(context, "android.permission.INTERNET");
        checkPermission(context, "android.permission.GET_TASKS");
        checkPermission(context, "android.permission.CHANGE_NETWORK_STATE");
        checkPermission(context, "android.permission.ACCESS_COARSE_LOCATION");
        checkPermission(context, "android.permission.SYSTEM_ALERT_WINDOW");
        checkPermission(context, "android.permission.CALL_PHONE");
    }

    private static void checkPermission(Context context, String permission) {
        // Also counts permissions held by the calling process.
        if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            Log.e("BaiduPlatformSDK", "Permission: " + permission + " DENIED");
        }
    }
}
