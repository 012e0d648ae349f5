/*
 * Holds the process-wide SDK state: app id and key, session keys, account manager, device info,
 * configuration versions and the RSA key store. init must run before the account and RSA methods,
 * since it creates the RSA store and sets the account manager. Session keys feed ApiRequest's
 * header and body encryption. reset stops the tick service, drops the session keys and clears the
 * account session. Getters and setters for the session, passport config and basic config version
 * are synchronized because requests read them from other threads.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import java.security.interfaces.RSAPublicKey;

import unnamed.RsaKeyStore;
import unnamed.SdkCoreAccess;
import unnamed.SdkCore2Holder;
import unnamed.ErrorDescStore;

public final class SdkCore2 {

	/**
	 * Written by ApiRequest as the two-byte protocol version in the header.
	 */
	static final short VERSION = 1;
	private AccountManager accountManager;
	private int appId;
	private String appKey;
	private SessionKeys session;
	private DeviceInfo deviceInfo = new DeviceInfo();
	private PassportConfig passportConfig;
	private String basicConfigVersion = "";
	private RsaKeyStore rsaKeyStore;

	private SdkCore2() {
	}

	/**
	 * Exists so the holder can construct the instance; the argument is not kept.
	 */
	public SdkCore2(SdkCoreAccess access) {
		this();
	}

	/**
	 * Returns the shared instance from the holder class, which is created on first access.
	 */
	public static SdkCore2 getInstance() {
		return SdkCore2Holder.INSTANCE;
	}

	/**
	 * Order: stop the periodic service, forget the encryption keys, then clear the stored account
	 * session.
	 */
	private void reset(Context context) {
		ServiceTickScheduler.stopTickService(context);
		setSessionData(null);
		logoutAccount(context);
	}

	private void logoutAccount(Context context) {
		accountManager.clearSession(context);
	}

	/**
	 * Maps a nonzero response sequence to a pair of an Integer code and a String message, which
	 * ApiRequest casts.
	 */
	ObjectPair getErrorDesc(Context context, int seq) {
		return new ErrorDescStore().getResult(context, seq);
	}

	public String getChannelId(Context context) {
		return deviceInfo.getChannelId(context);
	}

	/**
	 * The app id is stored before the key check, so an empty key throws after appId and appKey are
	 * already set. Any earlier session keys are dropped.
	 */
	public void init(Context context, int appId, String appKey,
			AccountManager accountManager) {
		this.appId = appId;
		this.appKey = appKey;
		if (TextUtils.isEmpty(appKey)) {
			throw new IllegalArgumentException("BaiduPlatformSDK: invalid AppKey");
		}
		this.rsaKeyStore = new RsaKeyStore();
		this.accountManager = accountManager;
		this.accountManager.init(context);
		this.deviceInfo.init(context);
		setSessionData(null);
	}

	/**
	 * Starts the tick service before handing the session to the account manager.
	 */
	public void setUserSession(Context context, UserSession session) {
		ServiceTickScheduler.startTickService(context);
		accountManager.setSession(context, session);
	}

	public void setSession(Context context, SessionKeys paramSessionKey) {
		ServiceTickScheduler.startTickService(context);
		setSessionData(paramSessionKey);
	}

	public void saveUserDelayed(Context context, AuthToken authToken) {
		accountManager.saveUserSign(context, authToken,
				ServerClock.getServerTime());
	}

	void updateErrorDescs(Context context, String version) {
		new ErrorDescStore().save(context, version);
	}

	public synchronized void setPassportConfig(PassportConfig passportConfig) {
		this.passportConfig = passportConfig;
	}

	public synchronized void setSessionData(SessionKeys paramSessionKey) {
		this.session = paramSessionKey;
	}

	public int getPreferredAccountType(Context context) {
		return this.accountManager.getMode();
	}

	public synchronized PassportConfig getPassportConfig() {
		return this.passportConfig;
	}

	/**
	 * The code argument does not change the result; it always does a full reset, including
	 * dropping the session keys.
	 */
	void clearSession(Context context, int code) {
		reset(context);
	}

	public void persistSession(Context context, UserSession session) {
		accountManager.persistSession(context, session);
	}

	public void saveUser(Context context, AuthToken authToken) {
		accountManager.saveUser(context, authToken);
	}

	void updatePayConfig(Context context, String version) {
		new PayStorage().updatePayConfig(context, version);
	}

	public synchronized String getBasicConfigVersion() {
		return this.basicConfigVersion;
	}

	public void checkConfig(Context context) {
		if (this.accountManager.getSession() == null)
			return;
	}

	/**
	 * Unlike clearSession, this keeps the session keys and the tick service and only clears the
	 * account session.
	 */
	void clearAccount(Context context, int code) {
		logoutAccount(context);
	}

	synchronized void setBasicConfigVersion(Context context, String version) {
		this.basicConfigVersion = version;
	}

	public String getAppKey() {
		return this.appKey;
	}

	void resetSession(Context context) {
		reset(context);
	}

	void saveRsaKey(Context context, String publicKey) {
		this.rsaKeyStore.save(context, publicKey);
	}

	int getAppId() {
		return this.appId;
	}

	public RSAPublicKey getRsaPublicKey(Context context) {
		return this.rsaKeyStore.getPublicKey(context);
	}

	void notifySessionListener(Context context, String message) {
		this.accountManager.notifyListener(context, message);
	}

	/**
	 * A null result means no handshake has completed; ApiRequest then sends a zero key and fails
	 * on DES bodies.
	 */
	public synchronized SessionKeys getSession() {
		return this.session;
	}

	public synchronized boolean isSessionMissing() {
		return this.session == null;
	}
}
