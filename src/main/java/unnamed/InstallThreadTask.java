/*
 * Reads ApkInstaller.installPath only when run, so the path must be set before the thread starts;
 * uses the SdkCore context.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.SdkCore;
import com.bridetra.platform.util.ApkInstaller;

/**
 * The body of ApkInstaller's install thread: opens the installer for the package at
 * ApkInstaller.installPath.
 */
public class InstallThreadTask implements Runnable {
    @Override
    public void run() {
        ApkInstaller.installPackage(ApkInstaller.installPath, SdkCore.getInstance().getContext());
    }
}
