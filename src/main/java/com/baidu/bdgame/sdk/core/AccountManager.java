/*
 * Holds the current UserSession as a singleton reached through AccountManagerHolder, and passes
 * stored account records to an AccountStore. Each change of session is announced by a broadcast
 * limited to the app's own package. Login and logout share one action and differ by result_code.
 * Guest upgrade and account conversion each have their own action. init passes the platform mode
 * read from the manifest to the store and drops any session without broadcasting. Methods that
 * touch the session or the listener are synchronized; the calls passed to the store are not.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.AccountManagerHolder;
import unnamed.AccountManagerToken;
import unnamed.AccountStore;

public class AccountManager {
    private UserSession session;
    private AccountStore cache;
    /**
     * Held weakly so the manager does not keep a listener alive; once the listener is collected,
     * notifyListener skips it.
     */
    private WeakReference listenerRef;
    /**
     * Starts as BdPlatform.defaultPlatformType and is replaced by the manifest value in init.
     */
    private int mode;

    private AccountManager() {
        mode = BdPlatform.defaultPlatformType;
        cache = new AccountStore();
    }

    /**
     * The token only makes this constructor callable from outside; its value is ignored and
     * construction chains to the private constructor.
     */
    public AccountManager(AccountManagerToken token) {
        this();
    }

    public static AccountManager getInstance() {
        return AccountManagerHolder.instance;
    }

    /**
     * Static; persistSession and logout call it through this, which still resolves to this method
     * and stores the flag in SdkPrefs.
     */
    public static void setLogEnabled(Context context, boolean value) {
        SdkPrefs.setAccountLoginEnabled(context, Boolean.valueOf(value));
    }

    /**
     * Builds a session-check request for the given login name and starts it on a LoginRequestTask.
     * logout must call this before logoutLocal, because the login name comes from the session that
     * logoutLocal clears.
     */
    private static void refreshSession(Context context, String loginName) {
        SessionCheckRequest request = SessionCheckRequest.create(context, loginName);
        TaskCallback callback = new TaskCallback(context, request, null);
        new LoginRequestTask(context, callback).start();
    }

    /**
     * Broadcasts only when a session existed, so a second call in a row sends nothing.
     */
    private void logoutLocal(Context context) {
        if (session != null) {
            session = null;
            this.broadcastLogout(context);
        }
    }

    /**
     * Uses the same action as broadcastLogin, so receivers tell the two apart by result_code:
     * -1003 here and 0 for login.
     */
    private static void broadcastLogout(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.baidu.platformsdk.intent.login");
        intent.putExtra("result_code", -1003);
        intent.putExtra("result_desc", context.getString(ResourceUtil.getStringId(context, "bdp_passport_logut")));
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    private static void broadcastLogin(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.baidu.platformsdk.intent.login");
        intent.putExtra("result_code", 0);
        intent.putExtra("result_desc", context.getString(ResourceUtil.getStringId(context, "bdp_passport_login")));
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    private static void broadcastGuestUpgrade(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.baidu.platformsdk.intent.guest2fullmember");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    private static void broadcastConvertToBaidu(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.baidu.platformsdk.intent.convert2baiduaccount");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public List getRecords(Context context, int type) {
        return cache.getRecords(context, type);
    }

    public boolean isSaved(Context context, int type) {
        return cache.isSaved(context, type);
    }

    /**
     * The mode is read before the store's init because that call takes it as an argument.
     */
    public void init(Context context) {
        mode = BdPlatform.readManifestPlatformType(context);
        cache.init(context, mode);
        clearSessionState(context);
    }

    public void saveRecord(Context context, int type, String userName) {
        cache.saveRecord(context, type, userName);
    }

    public void deleteRecord(Context context, Passport account) {
        cache.deleteRecord(context, account);
    }

    /**
     * Sends the guest-upgrade broadcast only when the old and new sessions have equal phone
     * numbers, the old session is a guest, both belong to the same user and the new one is a
     * member. Otherwise, with equal phones, it sends the conversion broadcast when the auth type
     * goes from non-zero to 0. Every other case sends a login broadcast, including when there was
     * no session. For example, a guest replaced by the same user as a member sends only the
     * upgrade broadcast. The new session is stored before broadcasting, so getSession already
     * returns it.
     */
    public synchronized void setSession(Context context, UserSession session2) {
        boolean guestUpgrade = true;
        boolean convertToBaidu = false;
        if (session != null && session.getPhoneNo().equals(session2.getPhoneNo())) {
            if (!session.isGuest() || !session.isSameUser(session2) || !session2.isMember()) {
                guestUpgrade = false;
                // a non-Baidu account of the same user became a Baidu account
                if (session.getAuthInfo().getType() != 0 && session2.getAuthInfo().getType() == 0) {
                    convertToBaidu = true;
                }
            }
        } else {
            guestUpgrade = false;
        }
        session = session2;
        if (guestUpgrade) {
            broadcastGuestUpgrade(context);
        } else if (convertToBaidu) {
            broadcastConvertToBaidu(context);
        } else {
            broadcastLogin(context);
        }
    }

    public void saveUser(Context context, AuthToken auth) {
        cache.saveUser(context, auth);
    }

    public void saveUserSign(Context context, AuthToken auth, long signTime) {
        cache.saveUserDelayed(context, auth, signTime);
    }

    /**
     * Delivers the message only while a session exists and the weakly held listener is still
     * alive; otherwise the message is dropped.
     */
    public synchronized void notifyListener(Context context, String message) {
        if (session != null && listenerRef != null) {
            SessionCallback listener = (SessionCallback) listenerRef.get();
            if (listener != null) {
                listener.notifyResult(context, message);
            }
        }
    }

    /**
     * Passing null removes the listener.
     */
    public synchronized void setListener(SessionCallback listener) {
        if (listener == null) {
            listenerRef = null;
        } else {
            listenerRef = new WeakReference(listener);
        }
    }

    public int getMode() {
        return mode;
    }

    /**
     * Unlike clearSessionState, this sends a logout broadcast when a session was present.
     */
    public synchronized void clearSession(Context context) {
        logoutLocal(context);
    }

    /**
     * The login flag records whether the account saved for this session carries a sign.
     */
    public void persistSession(Context context, UserSession s) {
        this.setLogEnabled(context, saveAccount(context, s));
        // s must carry auth info, because its type is stored as the last login type.
        SdkPrefs.setLastLoginType(context, s.getAuthInfo().getType());
    }

    /**
     * Stops the tick service and clears SdkCore2's session data, then drops the session without
     * any broadcast, unlike logout and clearSession.
     */
    public synchronized void reset(Context context) {
        ServiceTickScheduler.stopTickService(context);
        SdkCore2.getInstance().setSessionData(null);
        if (session != null) {
            this.session = null;
        }
    }

    public synchronized boolean isLoggedIn() {
        return session != null;
    }

    /**
     * Passes the current server time from ServerClock to the store together with the session.
     */
    public boolean saveAccount(Context context, UserSession session) {
        return cache.saveAccount(context, session, ServerClock.getServerTime());
    }

    public synchronized UserSession getSession() {
        return session;
    }

    /**
     * Turns the login flag off even when nobody is logged in. Returns true only when a session
     * existed; in that case a session request is started and a logout broadcast is sent.
     */
    public synchronized boolean logout(Context context) {
        boolean result = false;
        this.setLogEnabled(context, false);
        if (session != null) {
            AccountManager.refreshSession(context, session.getLoginName());
            this.logoutLocal(context);
            result = true;
        }
        return result;
    }

    public synchronized String getUserName() {
        String loginName;
        if (session == null) {
            loginName = null;
        } else {
            loginName = session.getLoginName();
        }
        return loginName;
    }

    /**
     * Returns whether there was a session to drop; no broadcast is sent either way.
     */
    public synchronized boolean clearSessionState(Context context) {
        boolean stateChanged = true;
        if (session == null) {
            stateChanged = false;
        } else {
            session = null;
        }
        return stateChanged;
    }

    public Passport getAccountInfo(Context context) {
        return cache.getAccountInfo(context);
    }

}
