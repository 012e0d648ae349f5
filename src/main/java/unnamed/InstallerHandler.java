/*
 * Bound to the main looper, so messages posted from any thread are handled on the UI thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.bdgame.sdk.core.AlipayInstaller;
import com.baidu.bdgame.sdk.core.PayCallback;

/**
 * On the main thread once the install check is done: ends its progress and prompts to install
 * the payer package file.
 */
public class InstallerHandler extends Handler {
    private final AlipayInstaller installer;

    public InstallerHandler(AlipayInstaller installer) {
        super(Looper.getMainLooper());
        this.installer = installer;
    }

    @Override
    public void handleMessage(Message msg) {
        AlipayInstaller.getCallback(installer).notifyResult(PayCallback.CODE_PROCESSING, null);
        // msg.obj must be the package file path as a String; the pay callback hears the processing
        // code before the dialog shows.
        AlipayInstaller.showInstallDialog(installer, (String) msg.obj);
    }
}
