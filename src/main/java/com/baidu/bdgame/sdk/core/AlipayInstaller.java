/*
 * Checks whether the IAlixPay remote service can be bound and, when it cannot, copies the bundled
 * alipay.apk asset into the cache directory and hands that copy to an AlipayInstallTask on a new
 * thread. The update work is split into private steps: a JSON update query posted through
 * NetworkManager to SdkSettings.alipayUpdateUrl, a download through NetworkManager, package-info
 * parsing of an APK file, and a confirm-install dialog. The static pass-throughs expose these
 * steps, along with the handler, the callback and the remoteService field, to code that holds an
 * installer reference. Each pass-through always uses the installer's own Context. Progress text
 * goes to the PayCallback given at construction.
 */
package com.baidu.bdgame.sdk.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.alipay.android.app.IAlixPay;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AlipayInstallTask;
import unnamed.AlipayServiceConnection;
import unnamed.InstallCancelListener;
import unnamed.InstallConfirmListener;
import unnamed.InstallerHandler;

/**
 * 阿里钱包安装包文件处理
 */
public class AlipayInstaller {
    /**
     * Asset name that ensureAlipayAvailable copies out of the app's assets.
     */
    public final String apkName = "alipay.apk";
    private IAlixPay remoteService = null;
    private Handler handler = new InstallerHandler(this);
    private Context context = null;
    /**
     * The same connection object is used for the bind and the unbind, because unbindService must
     * receive the connection that was bound.
     */
    private ServiceConnection connection = new AlipayServiceConnection(this);
    private PayCallback callback;

    public AlipayInstaller(Context context, PayCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Static pass-throughs like this one let code outside the class read or set private state and
     * run the private update steps. Each helper forwards installer.context and never takes a
     * Context from the caller.
     */
    public static void setRemoteService(AlipayInstaller installer, IAlixPay service) {
        installer.remoteService = service;
    }

    public static Handler getHandler(AlipayInstaller installer) {
        return installer.handler;
    }

    public static PayCallback getCallback(AlipayInstaller installer) {
        return installer.callback;
    }

    public static PackageInfo getApkPackageInfo(AlipayInstaller installer, String filePath) {
        return installer.getApkPackageInfo(installer.context, filePath);
    }

    public static String getUpdateUrl(AlipayInstaller installer, PackageInfo info) {
        return installer.getUpdateUrl(info);
    }

    public static boolean downloadApk(AlipayInstaller installer, String downloadUrl, String filePath) {
        return installer.downloadApk(installer.context, downloadUrl, filePath);
    }

    public static void showInstallDialog(AlipayInstaller installer, String filePath) {
        installer.showInstallDialog(installer.context, filePath);
    }

    /**
     * 增加文件执行权限
     *
     * @param mode     Unix操作系统文件授权码，例如 “777”
     * @param filePath
     */
    public void setFilePermissions(String mode, String filePath) {
        try {
            // The mode and path are joined into one command string that exec splits on whitespace,
            // so the path must not contain spaces. exec starts the process and returns without
            // waiting for it or checking its exit status.
            String command = "chmod " + mode + " " + filePath;
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取更新包地址
     */
    private String getUpdateUrl(PackageInfo info) {
        String url = null;

        try {
            // A null package info, for example from an unparsable file, is reported to the server
            // as version 1.0.0. Any failure lands in the catch and yields null: a null response, a
            // missing key or a network error. Example: {"needUpdate":"TRUE","updateUrl":u} returns
            // u, while "false" returns null.
            JSONObject result = info != null ? this.requestUpdateInfo(info.versionName) : this.requestUpdateInfo("1.0.0");
            String needUpdate = result.getString("needUpdate");
            if (needUpdate.equalsIgnoreCase("true")) {
                url = result.getString("updateUrl");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }

    /**
     * 联网
     * 获取更新数据
     */
    private JSONObject requestUpdateInfo(String currentVersion) {
        JSONObject jsonData = null;
        try {
            // Builds {"action":"update","data":{"platform":"android","version":...,"partner":...}}
            // and posts its string form. A JSONException while building leaves the result null,
            // and so does any failure inside sendUpdateRequest.
            JSONObject sendInfo = new JSONObject();
            sendInfo.put("action", "update");
            JSONObject data = new JSONObject();
            data.put("platform", "android");
            data.put("version", currentVersion);
            data.put("partner", "");
            sendInfo.put("data", data);
            jsonData = this.sendUpdateRequest(sendInfo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonData;
    }

    /**
     * 展示安装弹窗
     */
    private void showInstallDialog(Context context, final String filePath) {
        AlertDialog ad = (new android.app.AlertDialog.Builder(context))
                .setTitle(context.getResources().getString(ResourceUtil.getStringId(context, "bdp_confirm_install_hint")))
                .setMessage(context.getResources().getString(ResourceUtil.getStringId(context, "bdp_alipay_confirm_install_alipay")))
                .setPositiveButton(ResourceUtil.getStringId(context, "bdp_paycenter_alipay_ensure"), new InstallConfirmListener(this, filePath, context)).create();
        // The negative button is added after create() because InstallCancelListener must be given
        // the built AlertDialog itself.
        ad.setButton(AlertDialog.BUTTON_NEGATIVE, context.getResources().getString(ResourceUtil.getStringId(context, "bdp_paycenter_alipay_cancel")), new InstallCancelListener(this, ad));
        ad.show();
    }

    private boolean downloadApk(Context context, String downloadUrl, String filePath) {
        boolean success = false;
        try {
            // NetworkManager is built on the installer's own context, while the download receives
            // the parameter. Any exception, not only an I/O one, becomes false.
            success = (new NetworkManager(this.context)).downloadFile(context, downloadUrl, filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    private PackageInfo getApkPackageInfo(Context context, String filePath) {
        PackageManager packageManager = context.getPackageManager();
        // Parses the archive without installing it. The platform returns null when the file is
        // missing or is not a readable package.
        return packageManager.getPackageArchiveInfo(filePath, PackageManager.GET_META_DATA);
    }

    /**
     * 联网
     * 安装包更新数据
     */
    private JSONObject sendUpdateRequest(String data) {
        NetworkManager networkManager = new NetworkManager(this.context);
        JSONObject response = null;

        try {
            synchronized (networkManager) {
                String url = SdkSettings.alipayUpdateUrl;
                // SdkSettings.alipayUpdateUrl is read at call time. A null or non-JSON reply makes
                // the JSONObject constructor throw inside the try, which leaves response null.
                response = new JSONObject(networkManager.postRequest(data, url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (response != null)

        {
            // Logged only after the reply parsed successfully.
            Logger.debug(this.getClass().getSimpleName(), response.toString());
        }

        return response;
    }

    /**
     * 检测阿里钱包是否可用
     *
     * @return 阿里钱包的当前状态
     */
    public boolean ensureAlipayAvailable() {
        boolean result = true;
        // Returns true when the probe bind succeeds. Otherwise it returns false at once while the
        // install work continues on a background thread, so this result does not mean the install
        // has finished.
        if (!this.isServiceAvailable()) {
            result = false;
            // 阿里钱包不可用的情况，需要更新阿里钱包
            String tempApkFile = this.context.getCacheDir().getAbsolutePath() + "/temp.apk";
            boolean succeed = this.copyAssetToFile(this.context, apkName, tempApkFile);
            // The copy result is not checked here; it is passed to the task together with the
            // path, even when the copy failed. onMessage is called directly on the caller's
            // thread, not through notifyMessage.
            callback.onMessage(context.getResources().getString(ResourceUtil.getStringId(context, "bdp_check_pay_version")));
            new Thread(new AlipayInstallTask(this, tempApkFile, succeed)).start();
        }
        return result;
    }

    /**
     * 在context.getApplicationContext()上绑定IAlixPay服务，无论是否绑定成功，都要在结束时调用unbindService。
     *
     * @return 如果没有服务，则返回false
     */
    private boolean isServiceAvailable() {
        boolean result = false;
        if (this.remoteService == null) {
            // The intent targets the IAlixPay interface name, limited to that interface's package.
            // Only bindService's return value is used. The connection is unbound right after, so
            // the check leaves no binding open.
            result = this.context.getApplicationContext().bindService(new Intent(IAlixPay.class.getName()).setPackage(IAlixPay.class.getPackage().getName()), this.connection, Context.BIND_AUTO_CREATE);
            this.context.getApplicationContext().unbindService(this.connection);
        }

        return result;
    }

    /**
     * 将Asset中指定的文件复制给file参数表示的文件。
     *
     * @param context
     * @param assetsFile assets下的文件路径
     * @param filePath   目标文件名的全路径
     */
    private boolean copyAssetToFile(Context context, String assetsFile, String filePath) {
        boolean result = false;
        // try-with-resources closes both streams even on failure. A missing asset throws from
        // open, and the method returns false.
        try (InputStream is = context.getAssets().open(assetsFile)) {
            if (is != null) {
                File file = new File(filePath);
                // createNewFile leaves an existing file in place. FileOutputStream then truncates
                // it, so no bytes from a longer earlier copy remain.
                file.createNewFile();
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    byte[] temp = new byte[1024];
                    int i = 0;
                    // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
                    while ((i = is.read(temp)) > 0) {
                        fos.write(temp, 0, i);
                    }
                }
                result = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }
}
