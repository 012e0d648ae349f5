/*
 * Reads and writes platform configuration. Basic settings and announcements are stored locally as
 * JSON sections through JsonStorage. Single server-side values are fetched with a ConfigValueTask
 * run inside a LoginRequestTask, and each operation reports to a ResultCallback.
 * fetchAnnouncements wraps the caller's callback in AnnouncementFetchCallback, then
 * fetchAnnounceInterval wraps that in AnnounceIntervalCallback, so the interval request is what
 * actually starts. Local announcement reads parse the stored section and filter it by server time.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONObject;

import unnamed.AnnounceIntervalCallback;
import unnamed.AnnouncementFetchCallback;
import unnamed.ConfigRunnable;
import unnamed.ConfigValueTask;
import unnamed.SettingsFetchCallback;
import unnamed.TaskOpenCallback;

/**
 * 平台参数操作类，用来获取公告数据、参数设置、公告间隔检验等操作
 * 
 */
public class PlatformConfig extends JsonStorage {
	/**
	 * Section names are passed as keys to readJsonFile and writeJsonFile.
	 */
	private static final String BASIC_SECTION = "bdp_basic";
	private static final String ANNOUNCEMENT_SECTION = "bdp_announcement";

	/**
	 * runAsync comes from JsonStorage; the ConfigRunnable receives this instance, the string and
	 * the callback.
	 */
	private void submitTask(Context context, String s, ResultCallback callback) {
		runAsync(new ConfigRunnable(this, context, s, callback));
	}

	/**
	 * 提交任务
	 * 
	 * @param config
	 * @param context
	 * @param s
	 * @param callback
	 */
	public static void submitTask(PlatformConfig config, Context context, String s, ResultCallback callback) {
		// Static wrapper that lets code holding a PlatformConfig reach the private instance
		// method.
		config.submitTask(context, s, callback);
	}

	/**
	 * 保存平台参数
	 * 
	 * @param context
	 * @param settings
	 * @return
	 */
	public static boolean saveBasicConfig(Context context, JSONObject settings) {
		return storeBasicConfig(context, settings);
	}

	/**
	 * 加载平台参数
	 * 
	 * @param context
	 * @return
	 */
	public static JSONObject loadBasicConfig(Context context) {
		return readBasicConfig(context);
	}

	private static boolean storeBasicConfig(Context context, JSONObject settings) {
		return writeJsonFile(context, settings, BASIC_SECTION);
	}

	private static JSONObject readBasicConfig(Context context) {
		return readJsonFile(context, BASIC_SECTION);
	}

	/**
	 * 加载平台参数
	 * 
	 * @param context
	 * @param callback
	 */
	public static void loadSettings(Context context, ResultCallback callback) {
		fetchSettings(context, callback);
	}

	/**
	 * 加载公告
	 * 
	 * @param context
	 * @param callback
	 */
	public static void loadAnnouncements(Context context, ResultCallback callback) {
		readAnnouncements(context, callback);
	}

	private static void readAnnouncements(Context context, ResultCallback callback) {
		// If the stored section is missing or fails to parse, the last alarm time is reset to 0
		// and the callback gets -2 with a format-error message.
		JSONObject value = readJsonFile(context, ANNOUNCEMENT_SECTION);
		AnnouncementList announcements = null;
		if (value != null) {
			announcements = AnnouncementList.parse(value);
		}
		if (value == null || announcements == null) {
			SdkPrefs.setLastAlarmTime(context, 0);
		}
		if (announcements != null) {
			// Entries are filtered against ServerClock.getServerTime, not the device clock. Status
			// 0 may come with an empty list, whose copies hold only content and url.
			List entries = announcements.getActiveAnnouncements(ServerClock.getServerTime());
			callback.onResult(0, "", entries);
		} else {
			// The callback is used without a null check on both paths.
			callback.onResult(-2, "bdp_announcement: format error", null);
		}
	}

	private static void fetchSettings(Context context, ResultCallback callback) {
		PlatformConfigRequest request = PlatformConfigRequest.create(context);
		// SettingsFetchCallback receives the context along with the caller's callback.
		RequestDispatcher.getInstance().dispatch(request, new SettingsFetchCallback(context, callback));
	}

	private void fetchAnnounceInterval(Context context, ResultCallback callback) {
		String key = "AnnounceTimeInterval";
		// AnnounceIntervalCallback gets this instance together with the outer callback.
		ConfigValueTask request = new ConfigValueTask(this, context, key, new AnnounceIntervalCallback(this, callback));
		LoginRequestTask requestTask = new LoginRequestTask(context, request);
		requestTask.start();
	}

	/**
	 * 取得间隔
	 * 
	 * @param context
	 * @return
	 */
	public int getAnnounceInterval(Context context) {
		// A missing or non-numeric value gives 0.
		String announceInterval = SdkPrefs.getAnnounceInterval(context);
		int result = 0;
		try {
			// The stored value is a string; for example "30" gives 30.
			result = Integer.parseInt(announceInterval);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 获取支付密码链接的地址
	 * 
	 * @param context
	 * @param accountType
	 * @param callback
	 */
	public void fetchPayPasswordUrl(Context context, int accountType, ResultCallback callback) {
		String payId = null;
		// Only 0 and 2 map to a key. Any other type, including 1, throws IllegalArgumentException
		// right away, before a request is made. In fetchUserPasswordUrl, 1 is valid.
		switch (accountType) {
		case 0:
			payId = "GetPassword_PayBaidu";
			break;
		case 2:
			payId = "GetPassword_Pay91";
			break;
		}
		if (TextUtils.isEmpty(payId) == false) {
			ConfigValueTask requestTask = new ConfigValueTask(this, context, payId, callback);
			// The config task is wrapped in a LoginRequestTask and started immediately; the result
			// reaches the callback through ConfigValueTask.
			new LoginRequestTask(context, requestTask).start();
		} else {
			throw new IllegalArgumentException(String.format("AccountType %d invalid", accountType));
		}
	}

	/**
	 * 获取客服电话
	 * 
	 * @param context
	 * @param callback
	 */
	public void fetchServicePhone(Context context, ResultCallback callback) {
		ConfigValueTask requestTask = new ConfigValueTask(this, context, "BaiduServicePhone", callback);
		new LoginRequestTask(context, requestTask).start();
	}

	/**
	 * 保存间隔时间
	 * 
	 * @param context
	 * @param value
	 */
	public void saveAnnounceInterval(Context context, String value) {
		// Kept as a raw string; getAnnounceInterval parses it when read.
		SdkPrefs.setAnnounceInterval(context, value);
	}

	/**
	 * 获取用户密码链接的地址
	 * 
	 * @param context
	 * @param accountType
	 * @param callback
	 */
	public void fetchUserPasswordUrl(Context context, int accountType, ResultCallback callback) {
		String payId = null;
		// Types 0, 1 and 2 are accepted; any other value throws IllegalArgumentException before a
		// request.
		switch (accountType) {
		case 0:
			payId = "GetPassword_UserBaidu";
			break;
		case 1:
			payId = "GetPassword_UserBridetra";
			break;
		case 2:
			payId = "GetPassword_User91";
			break;
		}
		if (TextUtils.isEmpty(payId) == false) {
			ConfigValueTask requestTask = new ConfigValueTask(this, context, payId, callback);
			new LoginRequestTask(context, requestTask).start();
		} else {
			throw new IllegalArgumentException(String.format("AccountType %d invalid", accountType));
		}
	}

	/**
	 * 获取用户中心样式
	 * 
	 * @param context
	 * @param callback
	 */
	public void fetchUserCssUrl(Context context, ResultCallback callback) {
		ConfigValueTask requestTask = new ConfigValueTask(this, context, "BaiduUserCssUrl", callback);
		new LoginRequestTask(context, requestTask).start();
	}

	/**
	 * 获取公告
	 * 
	 * @param context
	 * @param callback
	 */
	public void fetchAnnouncements(Context context, ResultCallback callback) {
		fetchAnnounceInterval(context, new AnnouncementFetchCallback(this, context, callback));
	}

	/**
	 * 获取手机助手下载地址
	 * 
	 * @param context
	 * @param callback
	 */
	public void fetchPhoneAssistantUrl(Context context, ResultCallback callback) {
		ConfigValueTask requestTask = new ConfigValueTask(this, context, "BaiduPhoneAssistant_SiteUrl", callback);
		new LoginRequestTask(context, requestTask).start();
	}

	/**
	 * 获取任务开放状态
	 * 
	 * @param context
	 * @param callback
	 */
	public void fetchTaskOpenState(Context context, ResultCallback callback) {
		// A nonzero platform type from the manifest skips the request: the callback, if any, gets
		// status 0 and Boolean.FALSE. Only type 0 queries Task_IsOpen, through TaskOpenCallback.
		if (BdPlatform.readManifestPlatformType(context) != 0) {
			if (callback != null) {
				callback.onResult(0, null, Boolean.FALSE);
			}
			return;
		}
		ConfigValueTask requestTask = new ConfigValueTask(this, context, "Task_IsOpen", new TaskOpenCallback(this, callback));
		new LoginRequestTask(context, requestTask).start();
	}
}
