/*
 * Downloads inside run, blocking whichever thread runs it, then records the file's length only on
 * success and posts one message to the handler whatever the outcome.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.baidu.bdgame.sdk.core.NetworkManager;
import com.bridetra.platform.util.ApkInstaller;
import com.bridetra.platform.util.SharedPreferenceUtil;

import java.io.File;

/**
 * Downloads an APK to ApkInstaller's download cache path and keeps its size as "helpersize"
 * (read by isHelperUpToDate). The handler then gets what 1 (done) or 0 (failed), obj the product
 * id.
 */
public class ApkDownloadTask implements Runnable {
    private String url;
    private Context context;
    private String productId;
    private Handler handler;

    public ApkDownloadTask(String url, Context context, String productId, Handler handler) {
        this.url = url;
        this.context = context;
        this.productId = productId;
        this.handler = handler;
    }

    @Override
    public void run() {
        File file = new File(ApkInstaller.getDownloadCachePath());
        // Going through getAbsoluteFile gives a bare file name a parent, where getParentFile alone
        // would return null.
        file.getAbsoluteFile().getParentFile().mkdirs();
        boolean done = new NetworkManager(context).downloadFile(context, url, file.getPath());
        if (done) {
            // Skipped on failure, so helpersize keeps the last successful download's size.
            SharedPreferenceUtil.getInstance(context).putLong("helpersize", file.length());
        }
        handler.sendMessage(handler.obtainMessage(done ? 1 : 0, productId));
    }
}
