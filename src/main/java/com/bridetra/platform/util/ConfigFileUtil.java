/*
 * Keeps a JSON diagnostics file at the external storage root and a debug switch based on a second
 * file there. Every change is a full read, edit and rewrite: putConfigValue reads the file, adds
 * one key and writes it back. logInitInfo fills the file only when it already exists, first
 * resetting it to an empty object. Errors are printed and do not propagate, so a failed step
 * leaves the file as the last successful write left it.
 */
package com.bridetra.platform.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigFileUtil {
	/**
	 * Only the file's presence matters; its content is not read.
	 */
	public static void enableDebugIfConfigured() {
		File confFile = new File(getStoragePath() + "/logcontroller.json");
		if (confFile.exists()) {
			Constants.DEBUG = true;
		}
	}

	/**
	 * Shows the raw file text, with line breaks removed by readConfig.
	 */
	public static void showDebugDialog(Context context) {
		if (ConfigFileUtil.configExists()) {
			new AlertDialog.Builder(context).setMessage(ConfigFileUtil.readConfig()).setPositiveButton("确定", null).show();
		}
	}

	/**
	 * Writes nothing if the storage root is missing, and replaces any existing content.
	 */
	public static void writeConfig(String config) {
		if (new File(getStoragePath()).exists()) {
			String filePath = getStoragePath() + "/config_baidu.json";

			try (FileOutputStream out = new FileOutputStream(filePath)) {
				out.write(config.getBytes());
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Does nothing if the file is missing; text that is not valid JSON leaves the file unchanged.
	 */
	public static void putConfigValue(String key, String value) {
		if (configExists()) {
			try {
				JSONObject json = new JSONObject(ConfigFileUtil.readConfig());
				json.put(key, value);
				ConfigFileUtil.writeConfig(json.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public static void logInitInfo(Context context) {
	    try {
    	    if (ConfigFileUtil.configExists()) {
    			// Writing only happens if the file was already there, so creating it is the switch
    			// that turns this logging on.
    			resetConfig();
    
    			ConfigFileUtil.putConfigValue("sdk_初始化", "ok");
    			ConfigFileUtil.putConfigValue("sdk_版本号", "2.2.0");
    			ConfigFileUtil.putConfigValue("sdk_日期", "2014-12-05");
    			ConfigFileUtil.putConfigValue("game_包名", context.getPackageName());
    			ConfigFileUtil.putConfigValue("game_appid", SharedPreferenceUtil.getInstance(context).getString("mAppid"));
    			ConfigFileUtil.putConfigValue("game_appkey", SharedPreferenceUtil.getInstance(context).getString("mAppkey"));
    			// Each key is a separate read and rewrite of the whole file; an exception here
    			// stops the keys after it but keeps those already written.
    			ConfigFileUtil.putConfigValue("game_versionCode", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode + "");
    			ConfigFileUtil.putConfigValue("game_versionName", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
    			ConfigFileUtil.putConfigValue("init_堆栈", getStackTraceString());
    			ConfigFileUtil.putConfigValue("init_主线程", isMainThread()+"");
    			ConfigFileUtil.putConfigValue("udid", DeviceUtil.getUdid());
    		}
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    

	}

	public static boolean configExists() {
		File confFile = new File(getStoragePath() + "/config_baidu.json");
		return confFile.exists();
	}

	public static String getStoragePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * Lines are joined with no separator; a missing file or read error gives an empty string.
	 */
	public static String readConfig() {
		String content = "";
		try {
			File file = new File(getStoragePath() + "/config_baidu.json");
			if (file.isFile() && file.exists()) {
				try (InputStreamReader read = new InputStreamReader(new FileInputStream(file))) {
					BufferedReader bufferedReader = new BufferedReader(read);
					String lineTxt = null;
					while ((lineTxt = bufferedReader.readLine()) != null) {
						content += lineTxt;
					}
				}
			} else {
				System.out.println("文件不存在");
			}
		} catch (Exception e) {
			System.out.println("读取文件内容出错");
			e.printStackTrace();
		}
		return content;
	}

	public static void resetConfig() {
		if (new File(getStoragePath()).exists()) {
			String filePath = getStoragePath() + "/config_baidu.json";

			try {
				File file = new File(ConfigFileUtil.getStoragePath() + "/config_baidu.json");
				// 如果文件存在则删除
				if (file.exists()) {
					// Deleting first means the new file starts fresh rather than being truncated
					// in place.
					file.delete();
				}
				// 生成空配置文件
				try (FileOutputStream out = new FileOutputStream(filePath)) {
					String json = "{}";
					out.write(json.getBytes());
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static boolean isMainThread() {
		// A thread without a Looper has a null myLooper, so it counts as not the main thread.
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/**
	 * Joins the current thread's method names, innermost first, each followed by "&", so the
	 * result ends with "&".
	 */
	public static String getStackTraceString()
	{
		StringBuffer stackInfo = new StringBuffer();
		StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
		for (int i = 0; i < stacks.length; i++) {
			stackInfo.append(stacks[i].getMethodName());
			stackInfo.append("&");
		}
		return stackInfo.toString();
	}
}
