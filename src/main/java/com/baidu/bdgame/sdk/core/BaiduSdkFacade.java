/*
 * Static entry points that map the game-facing API onto the shared SdkFacade singleton, with no
 * state of their own. Each public method forwards to one SdkFacade call, often wrapping the
 * caller's IResponse in a callback wrapper first. init converts the game settings into platform
 * settings, starts the facade, and then restores any saved login, so the other calls that depend
 * on that setup come after it. pay sends a guest to the visitor-bind flow instead of paying
 * directly.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.BDPlatformSetting;
import com.baidu.platformsdk.BDPlatformUser;
import com.baidu.platformsdk.PayOrderInfo;
import com.bridetra.platform.bean.SynLoginUserInfo;

import unnamed.BindPhoneCallbackWrapper;
import unnamed.GuestPayCallback;
import unnamed.GameLoginCallbackWrapper;
import unnamed.PayCallbackWrapper;
import unnamed.RequestCallbackWrapper;

public class BaiduSdkFacade {
	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;
	
	private BaiduSdkFacade() {}
	
	/**
	 * 得到SDK的版本号
	 */
	public static String getVersion() {
		return SdkFacade.getInstance().getVersion();
	}
	
	/**
	 * Despite its name, this forwards to SdkFacade.logoutAccount with the given context and does
	 * nothing else.
	 */
	public static void onPause(Context context) {
		SdkFacade.getInstance().logoutAccount(context);
	}
	
	/**
	 * serialNo and listener are bundled by RequestCallbackWrapper, and the result starts
	 * SdkFacade.startLogin.
	 */
	public static void sendRequest(Context ctx, int serialNo, final IResponse listener) {
		SdkFacade.getInstance().startLogin(ctx, RequestCallbackWrapper.create(ctx, serialNo, listener));
	}
	
	/**
	 * cb is handed unchanged to SdkFacade.openUserCenter.
	 */
	public static void registerCallback(Context ctx, ResultCallback cb) {
		SdkFacade.getInstance().openUserCenter(ctx, cb);
	}
	
	/**
	 * 初始化
	 * 
	 * @param activity 初始化的上下文对象
	 * @param setting 初始化需要使用的信息，比如AppID
	 */
	public static void init(Context activity, BDGameSDKSetting setting) {
		Log.i("BDPlaform", "Version: " + SdkFacade.getInstance().getVersion());
        SdkFacade.getInstance().init(activity, toPlatformSetting(setting));
		// Runs after SdkFacade.init has received the converted settings, so setServerUrls acts on
		// an already initialized facade.
		restoreSession();
	}
	
	/**
	 * 登录操作
	 * 
	 * @param listener 登录结果监听器
	 */
	public static void login(Context activity, final IResponse listener) {
		// Starts the auto-login flow, with the listener adapted by GameLoginCallbackWrapper.
		SdkFacade.getInstance().startAutoLogin(activity, GameLoginCallbackWrapper.create(activity, listener));
	}
	
	public static void setDebug(Context ctx, boolean enabled) {
		// The flag goes to SdkFacade.setLoginEnabled.
		SdkFacade.getInstance().setLoginEnabled(ctx, enabled);
	}
	
	/**
	 * 支付操作
	 */
	public static boolean pay(Context ctx, PayOrderInfo orderInfo, String requestId, final IResponse listener) {
		BDPlatformUser currentUser = SdkFacade.getInstance().getCurrentUser(ctx);
		// A null current user is not treated as a guest and falls through to the normal pay call
		// below.
		if (currentUser != null && currentUser.isGuest()) {
			// For a guest, the order, request id and listener travel inside GuestPayCallback to
			// the bind flow, and true is returned at once, before any payment happens.
			SdkFacade.getInstance().startVisitorBind(ctx, new GuestPayCallback(ctx, orderInfo, requestId, listener));
			return true;
		} else {
			// The boolean comes straight from SdkFacade.pay.
			return SdkFacade.getInstance().pay(ctx, orderInfo, requestId, PayCallbackWrapper.create(listener));
		}
	}
	
	public static boolean bindPhone(Context ctx, String requestId, final IResponse listener) {
		// Phone binding runs through refreshUserSession, with the listener adapted by
		// BindPhoneCallbackWrapper.
		return SdkFacade.getInstance().refreshUserSession(ctx, requestId, BindPhoneCallbackWrapper.create(listener));
	}
	
	private static void restoreSession() {
		SynLoginUserInfo savedSession = SavedLoginStore.getLoginInfo();
		// Only a stored record with a non-empty dktoken is applied; a missing record or an empty
		// token leaves the facade untouched.
		if (savedSession != null && !TextUtils.isEmpty(savedSession.getDktoken())) {
			SdkFacade.getInstance().setServerUrls(savedSession.getUsername(), savedSession.getDktoken());
		}
	}
	
	private static BDPlatformSetting toPlatformSetting(BDGameSDKSetting setting) {
		BDPlatformSetting platformSetting = new BDPlatformSetting();
		platformSetting.setAppID(setting.getAppID());
		platformSetting.setAppKey(setting.getAppKey());
		// The constant is on the left, so a null domain selects the online domain instead of
		// throwing; only DEBUG picks the debug domain.
		if (BDGameSDKSetting.Domain.DEBUG.equals(setting.getDomain())) {
			platformSetting.setDomain(BDPlatformSetting.Domain.DOMAIN_DEBUG);
		} else {
			platformSetting.setDomain(BDPlatformSetting.Domain.DOMAIN_ONLINE);
		}
		// PORTRAIT becomes orientation 1, and any other value, including null, becomes 0.
		if (BDGameSDKSetting.Orientation.PORTRAIT.equals(setting.getOrientation())) {
			platformSetting.setOrientation(1);
		} else {
			platformSetting.setOrientation(0);
		}
		
		return platformSetting;
	}
	
	public static void logout(Context ctx) {
		SdkFacade.getInstance().logout(ctx);
	}
	
	/**
	 * 判断用户是否登录
	 */
	public static boolean isLoggedIn(Context ctx) {
		return SdkFacade.getInstance().isLoggedIn(ctx);
	}
	
	public static String getToken(Context ctx) {
		// The token returned to callers is the facade's BDUSS value.
		return SdkFacade.getInstance().getBduss(ctx);
	}
	
	public static String getUserName(Context ctx) {
		return SdkFacade.getInstance().getUserName(ctx);
	}
}
