/*
 * Account and login facade: static methods resolve the platform type from stored preferences or
 * manifest metadata, run login flows, submit account-security requests and start background tasks
 * for saved accounts and settings. Each login method builds a request, binds it to the caller's
 * callback in a TaskCallback, starts a LoginRequestTask and returns that task as a Cancelable.
 * Account-security methods read the logged-in user name from the AccountManager singleton, return
 * false when it is empty, and otherwise submit a request to RequestDispatcher with a
 * MainThreadCallback-wrapped callback. Local work runs through CallableTask, with a null callback
 * for the fire-and-forget saves.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import unnamed.PassportSettingsTask;
import unnamed.SaveSignTask;
import unnamed.NewestAccountTask;
import unnamed.AccountSavedTask;
import unnamed.SavedAccountsTask;
import unnamed.SessionTask;

/**
 * All members are static; the only mutable state is the public static int fields
 * defaultPlatformType and currentPlatformType, which any caller can reassign.
 */
public class BdPlatform {

    /**
     * These status values are String constants, not ints, so comparing against them needs
     * equals().
     */
    public static final String STATUS_OK = "1";
    public static final String STATUS_ACCOUNT = "3";
    public static final String STATUS_PAYMENT = "4";
    public static final String STATUS_EXIT = "5";

    public static final int CODE_AUTH_FAIL  = 37103;
    public static final int CODE_AUTH_START = 37100;
    public static final int CODE_AUTH_RETRY = 37101;
    public static final int CODE_LOGIN_TIMEOUT = 20101;

    public static final int EVENT_INIT_START   = 32100;
    public static final int EVENT_INIT_END     = 32101;
    public static final int EVENT_LOGIN_START  = 42100;
    public static final int EVENT_LOGIN_END    = 42101;
    public static final int EVENT_PAY_START    = 33100;
    public static final int EVENT_EXIT_START   = 34100;
    public static final int EVENT_EXIT_END     = 34101;
    public static final int EVENT_LOGOUT_START = 41100;
    public static final int EVENT_LOGOUT_END   = 41101;
    public static final int EVENT_SWITCH_ACCOUNT = 35100;
    public static final int EVENT_REAL_NAME = 36005;
    public static final int EVENT_PAY_RESULT = 36100;

    private static final String MANIFEST_KEY = "BDPlatformType";
    public static final int PLATFORM_TYPE_DEFAULT_ONE = 1;
    /**
     * Mutable fallback used twice by readManifestPlatformType: as the default handed to getMetaInt
     * and as the result for an out-of-range manifest value. Reassigning it changes what both
     * getPlatformType and getDefaultPlatformType can return, and nothing checks that this field
     * itself lies in 0 to 2.
     */
    public static int defaultPlatformType = 0;

    public static final int PLATFORM_TYPE_FIRST = 0;
    public static final int PLATFORM_TYPE_SECOND = 1;
    public static final int PLATFORM_TYPE_THIRD = 2;

    public static final int PLATFORM_TYPE_MAX = 2;
    public static int currentPlatformType = 2;

    // Uses the stored type when it is valid, otherwise the manifest value.
    public static int getPlatformType(Context context) {
        // Only 0, 1 and 2 count as a stored type: a stored 1 is returned as is, while any other
        // value, such as -1, falls through to the manifest lookup.
        int type = SdkPrefs.getLastLoginType(context);
        switch(type) {
            case PLATFORM_TYPE_FIRST:
            case PLATFORM_TYPE_SECOND:
            case PLATFORM_TYPE_THIRD:
                return type;
            default:
                return readManifestPlatformType(context);
        }
    }

    public static int readManifestPlatformType(Context context) {
        // getMetaInt is given defaultPlatformType as the fallback for the BDPlatformType key.
        int value = SdkType.getMetaInt(context, MANIFEST_KEY, defaultPlatformType);

        switch(value) {
            case PLATFORM_TYPE_FIRST:
            case PLATFORM_TYPE_SECOND:
            case PLATFORM_TYPE_THIRD:
                return value;
            default:
                // An out-of-range value such as 7 is logged and replaced by defaultPlatformType,
                // which is 0 unless reassigned.
                Log.i("BaiduPlatformSDK", "Manifest: invalid BDPlatformType value, use default");
                return defaultPlatformType;
        }
    }

    /**
     * Answers from AccountManager's login state alone; context is not read.
     */
    public static boolean isReady(Context context) {
        return AccountManager.getInstance().isLoggedIn();
    }

    /**
     * start() hands the SavedAccountsTask to a CallableTask and returns at once; records reach the
     * caller only through the wrapped callback, and type is passed through unchecked.
     */
    public static void loadRecords(Context context, int type, ResultCallback callback) {
        SavedAccountsTask task = new SavedAccountsTask(context, type);
        CallableTask ct = new CallableTask(task, MainThreadCallback.wrap(callback));
        ct.start();
    }

    /**
     * Returns null for no session or a guest session, the same rule getUserInfo uses.
     */
    public static PayOption getSessionInfo(Context context) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null || session.isGuest()) {
            return null;
        }
        return PayOption.fromPaymentOrder(session);
    }

    /**
     * Same CallableTask pattern as loadRecords, with NewestAccountTask and no extra argument.
     */
    public static void loadAccountInfo(Context context, ResultCallback callback) {
        NewestAccountTask task = new NewestAccountTask(context);
        CallableTask ct = new CallableTask(task, MainThreadCallback.wrap(callback));
        ct.start();
    }

    /**
     * This gate checks only that AccountManager reports a non-empty user name; TextUtils.isEmpty
     * treats null and "" alike, and guest status is not examined, unlike the session-based
     * methods.
     */
    public static boolean bindPhoneWithMailCode(Context context, String phoneNo,
                                      String phoneCode, String mailCode, ResultCallback callback) {
        String sessionUserName = AccountManager.getInstance().getUserName();
        if (TextUtils.isEmpty(sessionUserName)) {
            return false;
        }
        PhoneVerifyRequest request = PhoneVerifyRequest.createWithSecurityCode(
                    context, sessionUserName, phoneNo, phoneCode, mailCode);
        MainThreadCallback cb = MainThreadCallback.wrap(callback);
        RequestDispatcher.getInstance().submit(request, cb);
        return true;
    }

    /**
     * Same as bindPhoneWithMailCode, without a mail code.
     */
    public static boolean bindPhone(Context context,
                                           String phoneNo, String phoneCode,
                                           ResultCallback callback) {
        String sessionUserName = AccountManager.getInstance().getUserName();
        if (TextUtils.isEmpty(sessionUserName)) {
            return false;
        }
        PhoneVerifyRequest request = PhoneVerifyRequest.create(
                context, sessionUserName, phoneNo, phoneCode);
        MainThreadCallback cb = MainThreadCallback.wrap(callback);
        RequestDispatcher.getInstance().submit(request, cb);
        return true;
    }

    /**
     * Same as bindPhoneWithMailCode, with the old phone number and its code instead of a mail code.
     */
    public static boolean bindPhoneWithOldPhone(Context context, String phoneNo,
                                               String phoneCode, String oldPhoneNo, String oldPhoneCode,
                                               ResultCallback callback) {
        String sessionUserName = AccountManager.getInstance().getUserName();
        if (TextUtils.isEmpty(sessionUserName)) {
            return false;
        }
        PhoneVerifyRequest request = PhoneVerifyRequest.createWithMaskedPhone(
                context, sessionUserName, phoneNo, phoneCode, oldPhoneNo, oldPhoneCode);
        MainThreadCallback cb = MainThreadCallback.wrap(callback);
        RequestDispatcher.getInstance().submit(request, cb);
        return true;
    }

    /**
     * oldPassword and newPassword go into the request unchecked; true means only that the request
     * was submitted, not that the password changed.
     */
    public static boolean changePassword(Context context,
                                                String oldPassword, String newPassword, ResultCallback callback) {
        String sessionUserName = AccountManager.getInstance().getUserName();
        if (TextUtils.isEmpty(sessionUserName)) {
            return false;
        }
        ChangePasswordRequest request = ChangePasswordRequest.create(
                context, sessionUserName, oldPassword, newPassword);
        MainThreadCallback cb = MainThreadCallback.wrap(callback);
        RequestDispatcher.getInstance().submit(request, cb);
        return true;
    }

    /**
     * Needs only the session user name; the request carries no other caller input.
     */
    public static boolean requestMailCode(Context context, ResultCallback callback) {
        String sessionUserName = AccountManager.getInstance().getUserName();
        if (TextUtils.isEmpty(sessionUserName)) {
            return false;
        }
        TokenSecurityQueryRequest request = TokenSecurityQueryRequest.create(context, sessionUserName);
        MainThreadCallback cb = MainThreadCallback.wrap(callback);
        RequestDispatcher.getInstance().submit(request, cb);
        return true;
    }

    /**
     * One of three BindPhoneRequest factories: create here, createWithSecurityCode when a mail
     * code is added, and createRebind when the old phone's code is added.
     */
    public static boolean requestPhoneCode(Context context, String phoneNo, ResultCallback callback) {
        String sessionUserName = AccountManager.getInstance().getUserName();
        if (TextUtils.isEmpty(sessionUserName)) {
            return false;
        }
        BindPhoneRequest request = BindPhoneRequest.create(context, sessionUserName, phoneNo);
        MainThreadCallback cb = MainThreadCallback.wrap(callback);
        RequestDispatcher.getInstance().submit(request, cb);
        return true;
    }

    public static boolean requestPhoneCodeWithMailCode(Context context,
                                               String phoneNo, String mailCode, ResultCallback callback) {
        String sessionUserName = AccountManager.getInstance().getUserName();
        if (TextUtils.isEmpty(sessionUserName)) {
            return false;
        }
        BindPhoneRequest request = BindPhoneRequest.createWithSecurityCode(
                context, sessionUserName, phoneNo, mailCode);
        MainThreadCallback cb = MainThreadCallback.wrap(callback);
        RequestDispatcher.getInstance().submit(request, cb);
        return true;
    }

    public static boolean requestPhoneCodeWithOldPhoneCode(Context context,
                                                String phoneNo, String oldPhoneCode, ResultCallback callback) {
        String sessionUserName = AccountManager.getInstance().getUserName();
        if (TextUtils.isEmpty(sessionUserName)) {
            return false;
        }
        BindPhoneRequest request = BindPhoneRequest.createRebind(
                context, sessionUserName, phoneNo, oldPhoneCode);
        MainThreadCallback cb = MainThreadCallback.wrap(callback);
        RequestDispatcher.getInstance().submit(request, cb);
        return true;
    }

    /**
     * Returns false both when there is no session and when the session reports that no rebind is
     * needed.
     */
    public static boolean needsRebind(Context context) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        return session.isNeedsRebind();
    }

    /**
     * Accepts guest sessions only; requestConvertCode is the non-guest counterpart. Returns
     * false for no session, a non-guest session, or an empty user name.
     */
    public static boolean requestBindCode(Context context,
                                                   String userName, ResultCallback callback) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (!session.isGuest()) {
            return false;
        }
        // The user name is read from AccountManager separately from the session object, so both
        // checks must pass: a guest session whose user name is empty still yields false.
        String sessionUserName = AccountManager.getInstance().getUserName();
        if (TextUtils.isEmpty(sessionUserName)) {
            return false;
        }

        // The current account's name is passed first and the caller-supplied userName second.
        BindUserNameRequest request = BindUserNameRequest.createBind(
                context, sessionUserName, userName);
        MainThreadCallback cb = MainThreadCallback.wrap(callback);
        RequestDispatcher.getInstance().submit(request, cb);
        return true;
    }

    /**
     * Mirror of requestBindCode. It rejects guest sessions and builds a rebind request
     * instead of a bind.
     */
    public static boolean requestConvertCode(Context context,
                                                   String userName, ResultCallback callback) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isGuest()) {
            return false;
        }
        String sessionUserName = AccountManager.getInstance().getUserName();
        if (TextUtils.isEmpty(sessionUserName)) {
            return false;
        }

        BindUserNameRequest request = BindUserNameRequest.createRebind(
                context, sessionUserName, userName);
        MainThreadCallback cb = MainThreadCallback.wrap(callback);
        RequestDispatcher.getInstance().submit(request, cb);
        return true;
    }

    /**
     * No session gate; a fresh PlatformConfig is given the application context and eventId, the
     * same shape as BdGameApi.fetchPayPasswordUrl.
     */
    public static void fetchUserPasswordUrl(Context context, int eventId, ResultCallback callback) {
        PlatformConfig config = new PlatformConfig();
        config.fetchUserPasswordUrl(context.getApplicationContext(), eventId, MainThreadCallback.wrap(callback));
    }

    /**
     * A null or empty message is dropped silently; otherwise eventId and message are passed to
     * AccountManager.saveRecord directly on the calling thread.
     */
    public static void saveRecord(Context context, int eventId, String message) {
        if (!TextUtils.isEmpty(message)) {
            AccountManager.getInstance().saveRecord(context, eventId, message);
        }
    }

    public static void fetchUserCssUrl(Context context, ResultCallback callback) {
        PlatformConfig config = new PlatformConfig();
        config.fetchUserCssUrl(context.getApplicationContext(), MainThreadCallback.wrap(callback));
    }

    public static void fetchServicePhone(Context context, ResultCallback callback) {
        PlatformConfig config = new PlatformConfig();
        config.fetchServicePhone(context.getApplicationContext(), MainThreadCallback.wrap(callback));
    }

    /**
     * Shared shape of the open*Session methods: the request is built first, TaskCallback binds it
     * to the caller's callback, and start() is called before the task is returned, so the caller
     * gets an already started Cancelable. The callback goes into TaskCallback as given, without
     * MainThreadCallback.wrap.
     */
    public static Cancelable openSessionWithIds(Context context, String name, String token,
                                                ResultCallback callback) {
        LoginRequest request = LoginRequest.newLoginRequest(context, name, token);
        TaskCallback tc = new TaskCallback(context, request, callback);
        LoginRequestTask task = new LoginRequestTask(context, tc);
        task.start();
        return task;
    }

    public static Cancelable openGuestSession(Context context, LoginResult result,
                                              String tag, ResultCallback callback) {
        TokenLoginRequest request = TokenLoginRequest.create(context, result, tag);
        TaskCallback tc = new TaskCallback(context, request, callback);
        LoginRequestTask task = new LoginRequestTask(context, tc);
        task.start();
        return task;
    }

    /**
     * The PassportInitController goes to LoginRequestTask directly, where the other methods pass a
     * TaskCallback, so no request object is built here.
     */
    public static Cancelable openSession(Context context, PassportInitController controller) {
        LoginRequestTask task = new LoginRequestTask(context, controller);
        task.start();
        return task;
    }

    /**
     * OAuthRequest.create receives null as its third argument; openThirdPartySession does the same
     * with ThirdPartyOAuthRequest.
     */
    public static Cancelable openLoginSession(Context context, String extra, ResultCallback callback) {
        OAuthRequest request = OAuthRequest.create(context, extra, null);
        TaskCallback tc = new TaskCallback(context, request, callback);
        LoginRequestTask task = new LoginRequestTask(context, tc);
        task.start();
        return task;
    }

    public static Cancelable openGameSession(Context context,
                                             String accountId, String openGameParam, ResultCallback callback) {
        GameLoginRequest request = GameLoginRequest.create(context, accountId, openGameParam);
        TaskCallback tc = new TaskCallback(context, request, callback);
        LoginRequestTask task = new LoginRequestTask(context, tc);
        task.start();
        return task;
    }

    /**
     * authDat, oldAuthToken and bduss are passed to AutoLoginSignRequest.create unchecked.
     */
    public static Cancelable openAutoLoginSession(Context context, String authDat,
                                            AuthToken oldAuthToken, String bduss, ResultCallback callback) {
        AutoLoginSignRequest request = AutoLoginSignRequest.create(context, authDat, oldAuthToken, bduss);
        TaskCallback tc = new TaskCallback(context, request, callback);
        LoginRequestTask task = new LoginRequestTask(context, tc);
        task.start();
        return task;
    }

    public static Cancelable openJsonSession(Context context, JSONObject json, ResultCallback callback) {
        AutoLoginRequest request = AutoLoginRequest.create(context, json);
        TaskCallback tc = new TaskCallback(context, request, callback);
        LoginRequestTask task = new LoginRequestTask(context, tc);
        task.start();
        return task;
    }

    /**
     * One BaseLoginRequest factory per method: createTokenLogin with a key/value pair here,
     * createAccountLogin with accountName and password in openSessionByAppId.
     */
    public static Cancelable openSessionByKey(Context context, String key,
                                              String value, ResultCallback callback) {
        BaseLoginRequest request = BaseLoginRequest.createTokenLogin(context, key, value);
        TaskCallback tc = new TaskCallback(context, request, callback);
        LoginRequestTask task = new LoginRequestTask(context, tc);
        task.start();
        return task;
    }

    public static Cancelable openSessionByAppId(Context context, String accountName,
                                                String password, ResultCallback callback) {
        BaseLoginRequest request = BaseLoginRequest.createAccountLogin(context, accountName, password);
        TaskCallback tc = new TaskCallback(context, request, callback);
        LoginRequestTask task = new LoginRequestTask(context, tc);
        task.start();
        return task;
    }

    /**
     * Needs no credentials from the caller; SilentLoginRequest.create receives only the context.
     */
    public static Cancelable openDefaultSession(Context context, ResultCallback callback) {
        SilentLoginRequest request = SilentLoginRequest.create(context);
        TaskCallback tc = new TaskCallback(context, request, callback);
        LoginRequestTask task = new LoginRequestTask(context, tc);
        task.start();
        return task;
    }

    /**
     * CallableTask gets a null callback, so the caller learns nothing about completion or failure;
     * saveUserAsync does the same for an AuthToken.
     */
    public static void saveAccountAsync(Context context, UserSession session) {
        SessionTask task = new SessionTask(context, session);
        CallableTask ct = new CallableTask(task, null);
        ct.start();
    }

    public static void saveUserAsync(Context context, AuthToken authToken) {
        SaveSignTask task = new SaveSignTask(context, authToken);
        CallableTask ct = new CallableTask(task, null);
        ct.start();
    }

    public static void loadPassportConfig(Context context, ResultCallback callback) {
        PassportSettingsTask task = new PassportSettingsTask(context);
        CallableTask ct = new CallableTask(task, MainThreadCallback.wrap(callback));
        ct.start();
    }

    /**
     * Synchronous counterpart of saveUserAsync: AccountManager.saveUser is called on the calling
     * thread.
     */
    public static void saveUser(Context context, AuthToken authToken) {
        AccountManager manager = AccountManager.getInstance();
        manager.saveUser(context, authToken);
    }

    /**
     * Does nothing when there is no session. The sign on the session's auth info is blanked before
     * the session is passed to saveAccount.
     */
    public static void clearSavedSign(Context context) {
        UserSession session = AccountManager.getInstance().getSession();
        if(session != null) {
            session.getAuthInfo().setSign("");
            AccountManager.getInstance().saveAccount(context, session);
        }
    }

    /**
     * Returns whatever AccountManager.logout reports; no session check is made here.
     */
    public static boolean logout(Context context) {
        AccountManager manager = AccountManager.getInstance();
        return manager.logout(context);
    }

    /**
     * Same user-name gate as the phone methods; code goes to SecurityCodeSubmitRequest, whereas
     * checkMailCode uses SecurityCodeCheckRequest.
     */
    public static boolean checkOldPhoneCode(Context context,
                                                 String code, ResultCallback callback) {
        String sessionUserName = AccountManager.getInstance().getUserName();
        if (TextUtils.isEmpty(sessionUserName)) {
            return false;
        }
        SecurityCodeSubmitRequest request = SecurityCodeSubmitRequest.create(
                context, sessionUserName, code);
        MainThreadCallback cb = MainThreadCallback.wrap(callback);
        RequestDispatcher.getInstance().submit(request, cb);
        return true;
    }

    public static Cancelable openThirdPartySession(Context context, String appId,
                                                   String appName, ResultCallback callback) {
        ThirdPartyOAuthRequest request = ThirdPartyOAuthRequest.create(context, appId, appName, null);
        TaskCallback tc = new TaskCallback(context, request, callback);
        LoginRequestTask task = new LoginRequestTask(context, tc);
        task.start();
        return task;
    }

    /**
     * Returns null for no session or a guest session; otherwise the UserAccount is built from the
     * session.
     */
    public static UserAccount getUserInfo(Context context) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null || session.isGuest()) {
            return null;
        }
        return UserAccount.fromAccount(session);
    }

    /**
     * Skips the stored login type that getPlatformType checks first, so the result is always the
     * manifest value or defaultPlatformType.
     */
    public static int getDefaultPlatformType(Context context) {
        return readManifestPlatformType(context);
    }

    public static Cancelable openSessionWithSign(Context context,
                                                 LoginResult loginResult, String extra, ResultCallback callback) {
        BdussLoginRequest request = BdussLoginRequest.create(context, loginResult, extra);
        TaskCallback tc = new TaskCallback(context, request, callback);
        LoginRequestTask task = new LoginRequestTask(context, tc);
        task.start();
        return task;
    }
    /**
     * Uses LoginRequest.newAltLoginRequest, the counterpart of newLoginRequest in
     * openSessionWithIds, with authDat and userId.
     */
    public static Cancelable openTokenSession(Context context,
                                              String authDat, String userId, ResultCallback callback) {
        LoginRequest request = LoginRequest.newAltLoginRequest(context, authDat, userId);
        TaskCallback tc = new TaskCallback(context, request, callback);
        LoginRequestTask task = new LoginRequestTask(context, tc);
        task.start();
        return task;
    }

    /**
     * Same CallableTask pattern as loadRecords, with AccountSavedTask and the event passed
     * through.
     */
    public static void checkSaved(Context context, int event, ResultCallback callback) {
        AccountSavedTask task = new AccountSavedTask(context, event);
        CallableTask ct = new CallableTask(task, MainThreadCallback.wrap(callback));
        ct.start();
    }

    public static boolean checkMailCode(Context context,
                                             String code, ResultCallback callback) {
        String sessionUserName = AccountManager.getInstance().getUserName();
        if (TextUtils.isEmpty(sessionUserName)) {
            return false;
        }
        SecurityCodeCheckRequest request = SecurityCodeCheckRequest.create(
                context, sessionUserName, code);
        MainThreadCallback cb = MainThreadCallback.wrap(callback);
        RequestDispatcher.getInstance().submit(request, cb);
        return true;
    }

    /**
     * Needs only the session user name; the returned boolean reflects that gate alone.
     */
    public static boolean requestOldPhoneCode(Context context, ResultCallback callback) {
        String sessionUserName = AccountManager.getInstance().getUserName();
        if (TextUtils.isEmpty(sessionUserName)) {
            return false;
        }
        TokenSecurityVerifyRequest request = TokenSecurityVerifyRequest.create(
                context, sessionUserName);
        MainThreadCallback cb = MainThreadCallback.wrap(callback);
        RequestDispatcher.getInstance().submit(request, cb);
        return true;
    }

    /**
     * Rejects guest sessions. bindAccount is the guest-only counterpart, and the two
     * differ in the factory used (createWithSession here, create there).
     */
    public static boolean convertAccount(Context context, String userName,
                                                   String bindCode, String password, ResultCallback callback) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (session.isGuest()) {
            return false;
        }
        String sessionUserName = AccountManager.getInstance().getUserName();
        if (TextUtils.isEmpty(sessionUserName)) {
            return false;
        }
        AccountBindRequest request = AccountBindRequest.createWithSession(
                context, sessionUserName, userName, bindCode, password);
        MainThreadCallback cb = MainThreadCallback.wrap(callback);
        RequestDispatcher.getInstance().submit(request, cb);
        return true;
    }

    public static boolean bindAccount(Context context, String userName,
                                                 String bindCode, String password, ResultCallback callback) {
        UserSession session = AccountManager.getInstance().getSession();
        if (session == null) {
            return false;
        }
        if (!session.isGuest()) {
            return false;
        }
        String sessionUserName = AccountManager.getInstance().getUserName();
        if (TextUtils.isEmpty(sessionUserName)) {
            return false;
        }

        AccountBindRequest request = AccountBindRequest.create(
                context, sessionUserName, userName, bindCode, password);
        MainThreadCallback cb = MainThreadCallback.wrap(callback);
        RequestDispatcher.getInstance().submit(request, cb);
        return true;
    }

}
