/*
 * Installs, downloads and checks Android packages through system intents and the package manager.
 * Downloads run on a new thread per call; installs hand the file to the system installer through a
 * VIEW intent with the package-archive MIME type. Version checks compare version names numerically
 * part by part through compareVersions. One shared install thread is reused until it terminates
 * and is cleared after launchInstaller runs.
 */
package com.bridetra.platform.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import java.io.File;

import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.bdgame.sdk.core.ToastUtil;

import unnamed.ApkDownloadTask;
import unnamed.InstallThreadTask;

public class ApkInstaller {
    public static String installPath;
    private static Thread installThread = null;

    /**
     * 安装apk包
     */
    public static void installApk(Context context, String apkName) {
        // The archive is parsed first; if it cannot be read as a package or parsing throws, a
        // failure toast is shown and the file is deleted.
        File file = new File(apkName);
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
            if (info != null && info.applicationInfo != null) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                context.startActivity(intent);

            } else {
                ToastUtil.showToast(context, context.getResources().getString(ResourceUtil.getStringId(context, "dk_assistant_failed")));
                file.delete();
            }
        } catch (Exception e) {
            ToastUtil.showToast(context, context.getResources().getString(ResourceUtil.getStringId(context, "dk_assistant_failed")));
            file.delete();
        }
    }

    /**
     * 下载apk包
     */
    public static void downloadApk(Context context, String url, Handler handler, String productId) {
        // Each call starts its own thread, so repeated calls download in parallel.
        Thread thread = new Thread(new ApkDownloadTask(url, context, productId, handler));
        thread.start();
    }

    public static void setInstallPath(String path) {
        ApkInstaller.installPath = path;
    }

    /**
     * 安装下载的包
     */
    public static void installPackage(String filename, Context context) {
        launchInstaller(filename, context);
    }

    public static boolean isInstalledVersionAtLeast(Context context, String pkgName, String version) {
        PackageInfo installedPkgInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            // A package that is not installed leaves the info null and gives false.
            installedPkgInfo = pm.getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {

        }

        if (installedPkgInfo == null) {
            return false;
        }

        if (compareVersions(installedPkgInfo.versionName, version) >= 0) {
            return true;
        }

        return false;
    }

    /** Compares two version names part by part, each part by the number it starts with. */
    private static int compareVersions(String a, String b) {
        // Example: "1.10.2" against "1.9" compares 1 with 1, then 10 with 9, and returns a
        // positive value; "1.0" equals "1" because a missing part counts as 0.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Long.compare(versionPart(x, i), versionPart(y, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    /**
     * Keeps the leading digits of the part, dropping the first non-digit and all after it, so
     * "3beta" gives 3; a part with no leading digit, or past the end of the array, gives 0.
     */
    private static long versionPart(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    public static boolean isHelperUpToDate(String filePath, Context context, String version) {
        File file = new File(filePath);
        // The file counts only if its size equals the stored "helpersize" preference, then only if
        // it parses as the fixed helper package with at least the given version.
        if (file.exists() && SharedPreferenceUtil.getInstance(context).getLong("helpersize") == file.length()) {
            PackageManager pm = context.getPackageManager();
            PackageInfo pkgInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
            if (pkgInfo != null) {
                String packageName = pkgInfo.applicationInfo.packageName;
                String versionName = pkgInfo.versionName;
                if ("com.bridetra.game.helper".equals(packageName) && compareVersions(versionName, version) >= 0) {
                    return true;
                }

                return false;
            }
        }

        return false;
    }

    public static boolean isStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String getDownloadCachePath() {
        // Without mounted external storage the path is empty.
        if (isStorageMounted()) {
            String sdCardPath = Environment.getExternalStorageDirectory().getPath();
            return sdCardPath + "/download_cache/action.apk";
        }
        return "";
    }

    public static void openDownloadUrl(Context context, String url) {
        if (url == null || "".equals(url)) {
            ToastUtil.showToast(context, "下载失败，请稍后重试！");
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        }
    }

    private static void launchInstaller(String filename, Context context) {
        File file = new File(filename);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
        // Clearing the field makes getInstallThread create a fresh thread next time.
        installThread = null;
    }

    /**
     * Starting a thread that is still running throws and is swallowed here, so a second call
     * during an install does nothing.
     */
    public static void startInstallThread() {
        try {
            getInstallThread().start();
        } catch (Exception e) {
        }
    }

    public static Thread getInstallThread() {
        // A new thread is made only when none exists or the last one has terminated; otherwise the
        // same unstarted or running thread is returned.
        if (installThread == null || installThread.getState() == Thread.State.TERMINATED) {
            installThread = new Thread(new InstallThreadTask());
        }
        return installThread;
    }

}
