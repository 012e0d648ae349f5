package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import java.security.interfaces.RSAPublicKey;

import unnamed.RsaKeyStore;
import unnamed.SdkCoreAccess;
import unnamed.SdkCore2Holder;
import unnamed.ErrorDescStore;

public final class SdkCore2 {

	static final short VERSION = 1;
	private AccountManager config;
	private int appId;
	private String appKey;
	private SessionKeys session;
	private DeviceInfo storage = new DeviceInfo();
	private PassportConfig user;
	private String token = "";
	private RsaKeyStore rsaKeyStore;

	private SdkCore2() {
	}

	public SdkCore2(SdkCoreAccess access) {
		this();
	}

	public static SdkCore2 getInstance() {
		return SdkCore2Holder.INSTANCE;
	}

	private void reset(Context context) {
		ServiceTickScheduler.stopTickService(context);
		setSessionData((SessionKeys) null);
		releaseConfig(context);
	}

	private void releaseConfig(Context context) {
		config.clearSession(context);
	}

	ObjectPair fetchResult(Context context, int seq) {
		return new ErrorDescStore().getResult(context, seq);
	}

	public String getChannelId(Context context) {
		return storage.getChannelId(context);
	}

	public void init(Context context, int appId, String appKey,
			AccountManager config) {
		this.appId = appId;
		this.appKey = appKey;
		if (TextUtils.isEmpty(appKey)) {
			throw new IllegalArgumentException("BaiduPlatformSDK: invalid AppKey");
		}
		RsaKeyStore keyStore = new RsaKeyStore();
		this.rsaKeyStore = keyStore;
		this.config = config;
		this.config.init(context);
		this.storage.init(context);
		setSessionData((SessionKeys) null);
	}

	public void addListener(Context context, UserSession session) {
		ServiceTickScheduler.startTickService(context);
		config.setSession(context, session);
	}

	public void setSession(Context context, SessionKeys paramSessionKey) {
		ServiceTickScheduler.startTickService(context);
		setSessionData(paramSessionKey);
	}

	public void startPayment(Context context, AuthToken authToken) {
		config.saveUserDelayed(context, authToken,
				ServerClock.getServerTime());
	}

	void saveData(Context paramContext, String paramString) {
		new ErrorDescStore().save(paramContext, paramString);
	}

	public synchronized void setUser(PassportConfig paramPassportConfig) {
		this.user = paramPassportConfig;
	}

	public synchronized void setSessionData(SessionKeys paramSessionKey) {
		this.session = paramSessionKey;
	}

	public int getConfigInt(Context paramContext) {
		return this.config.getMode();
	}

	public synchronized PassportConfig getUser() {
		return this.user;
	}

	void clearSession(Context paramContext, int paramInt) {
		if (config.isLoggedIn()) {
		}
		reset(paramContext);
	}

	public void removeListener(Context context, UserSession session) {
		config.persistSession(context, session);
	}

	public void stopPayment(Context paramContext, AuthToken paramAuthToken) {
		config.saveUser(paramContext, paramAuthToken);
	}

	void clearData(Context paramContext, String paramString) {
		PayStorage paymentStore = new PayStorage();
		paymentStore.requestOrder(paramContext, paramString);
	}

	public synchronized String getToken() {
		return this.token;
	}

	public void checkConfig(Context paramContext) {
		if (this.config.getSession() == null)
			return;
	}

	void clearSessionAndConfig(Context paramContext, int paramInt) {
		if (config.isLoggedIn()) {
		}
		releaseConfig(paramContext);
	}

	synchronized void setToken(Context paramContext, String paramString) {
		this.token = paramString;
	}

	public String getAppKey() {
		return this.appKey;
	}

	void resetSession(Context paramContext) {
		reset(paramContext);
	}

	void saveRsaKey(Context paramContext, String paramString) {
		this.rsaKeyStore.save(paramContext, paramString);
	}

	int getAppId() {
		return this.appId;
	}

	public RSAPublicKey getRsaPublicKey(Context paramContext) {
		return this.rsaKeyStore.getPublicKey(paramContext);
	}

	void saveConfig(Context paramContext, String paramString) {
		this.config.notifyListener(paramContext, paramString);
	}

	public synchronized SessionKeys getSession() {
		return this.session;
	}

	public synchronized boolean isSessionMissing() {
		return this.session == null;
	}
}
