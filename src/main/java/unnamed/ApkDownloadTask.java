package unnamed;

import android.content.Context;
import android.os.Handler;

import com.bridetra.platform.util.ApkInstaller;
import com.bridetra.platform.util.SharedPreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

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
        int what = 0;
        try {
            File file = new File(ApkInstaller.getDownloadCachePath());
            file.getParentFile().mkdirs();
            InputStream in = new URL(url).openStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0)
                out.write(buffer, 0, n);
            out.close();
            in.close();
            SharedPreferenceUtil.getInstance(context).putLong("helpersize", file.length());
            what = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.sendMessage(handler.obtainMessage(what, productId));
    }
}
