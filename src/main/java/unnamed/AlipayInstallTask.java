/*
 * Runs the payer update step off the main thread: it reads the copied package's info, asks for an
 * update URL, downloads over the file when a URL comes back, and finally notifies the installer's
 * handler.
 */
package unnamed;

import android.content.pm.PackageInfo;

import com.baidu.bdgame.sdk.core.AlipayInstaller;

/**
 * Off the main thread: asks whether a newer payer package is offered (for the copied package's
 * version, or for none), downloads it over the copy, then has the installer prompt for the file.
 */
public class AlipayInstallTask implements Runnable {
    private final AlipayInstaller installer;
    private final String filePath;
    private final boolean copied;

    public AlipayInstallTask(AlipayInstaller installer, String filePath, boolean copied) {
        this.installer = installer;
        this.filePath = filePath;
        this.copied = copied;
    }

    public void run() {
        // Without a copied package, no package info is passed, so the update check is made for no
        // installed version.
        PackageInfo info = copied ? AlipayInstaller.getApkPackageInfo(installer, filePath) : null;
        String url = AlipayInstaller.getUpdateUrl(installer, info);
        if (url != null) {
            AlipayInstaller.downloadApk(installer, url, filePath);
        }
        // The handler gets message 0 with the file path whether or not an update was downloaded,
        // so the installer's next step always runs.
        AlipayInstaller.getHandler(installer).obtainMessage(0, filePath).sendToTarget();
    }
}
