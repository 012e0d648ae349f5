/*
 * Static helpers around PackageManager. They read this app's version name and code, test whether a
 * package is installed, start another package's launcher activity, and send a package name to an
 * app-search package through a custom action. A failed lookup falls back instead of throwing: the
 * version stays at its initial value, the check returns false, or nothing is launched.
 */
package com.baidu.bdgame.sdk.core;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;

/**
 * 包信息工具类，提供获取包版本名称、版本号，检查包是否安装和启动包的功能
 */
public class PackageUtils {
	
	/**
	 * Prevents instantiation; every member is static.
	 */
	private PackageUtils() {
		
	}

	/**
	 * 返回当前程序版本名。
	 * 
	 * @param context
	 * @return
	 */
	public static String getVersionName(Context context) {
		String versionName = "";

		PackageManager pm = context.getPackageManager();

		try {
			PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = info.versionName;
		} catch (NameNotFoundException nnfex) {

		}

		// Left at its initial value when this package's info cannot be found.
		return versionName;
	}
	
	
	/**
	 * 启动指定App
	 * 
	 * @param activity
	 * @param packageName
	 */
	public static void launchApp(android.app.Activity activity,
			String packageName) {
		PackageInfo packageinfo = null;
		try {
			packageinfo = activity.getPackageManager().getPackageInfo(
					packageName, 0);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		// An unknown package only prints the stack trace and returns.
		if (packageinfo == null) {
			return;
		}
		// 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
		Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
		resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		resolveIntent.setPackage(packageinfo.packageName);

		// 通过getPackageManager()的queryIntentActivities方法遍历,得到该应用程序的ComponentName对象
		List<ResolveInfo> resolveinfoList = activity.getPackageManager()
				.queryIntentActivities(resolveIntent, 0);

		// Only the first matching launcher activity is used; if the package has none, nothing is
		// started.
		ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
		if (resolveinfo != null) {
			// packagename = 参数packname
			String packageName1 = resolveinfo.activityInfo.packageName;
			// 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
			String className = resolveinfo.activityInfo.name;
			// LAUNCHER Intent
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);

			// 设置ComponentName参数1:packagename参数2:MainActivity路径
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setComponent(new ComponentName(packageName1, className));
			activity.startActivity(intent);
		}
	}

	/**
	 * 检查一个app是否已经安装
	 * 
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		boolean b = false;
		PackageManager pm = context.getPackageManager();
		// Catches any Exception, so any failure of the lookup also yields false.
		try {
			pm.getPackageInfo(packageName, 0);
			b = true;
		} catch (Exception ex) {
			b = false;
		}
		return b;
	}

	/**
	 * 返回当前程序版本号。
	 * 
	 * @param context
	 * @return
	 */
	public static String getVersionCode(Context context) {
		String versionCode = "";

		PackageManager pm = context.getPackageManager();

		try {
			PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
			// versionCode becomes decimal text; for example, 27 becomes "27".
			versionCode = String.valueOf(info.versionCode);
		} catch (NameNotFoundException nnfex) {

		}

		return versionCode;
	}
	
	/**
	 * Returns true only if startActivity did not throw. It returns false for a null activity, an
	 * empty package name, a missing app-search package, or a failed start.
	 */
	public static boolean invokeBaiduAppSearch(Activity activity, String pkgName) {
		boolean res = false;
		if (activity == null || TextUtils.isEmpty(pkgName)) {
			return res;
		}
		if (!PackageUtils.isPackageInstalled(activity, "com.baidu.appsearch")) {
			return res;
		}
		Intent intent = new Intent("com.baidu.appsearch.extinvoker.LAUNCH");
		// FLAG_INCLUDE_STOPPED_PACKAGES exists from API 12, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
		    intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		}
		String callerPkg = activity.getPackageName();
		// Sends the caller's own package name as the "id" extra.
		intent.putExtra("id", callerPkg);
		// 后退操作
		intent.putExtra("backop", "0");
		// 功能号
		intent.putExtra("func", "10");
		// 目标应用包名
		intent.putExtra("pkg", pkgName);
		try {
			activity.startActivity(intent);
			res = true;
		} catch (Exception e) {

		}
		return res;
	}
}
