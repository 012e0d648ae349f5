/*
 * Turns every download a pay page starts into an ACTION_VIEW intent for its URL, launched from the
 * controller's activity. User agent, disposition, MIME type and length are all ignored.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.baidu.bdgame.sdk.core.WebPayController;

/**
 * A download a pay page starts is handed to the system to open.
 */
public class WebPayDownloadListener implements DownloadListener {
    private final WebPayController controller;

    public WebPayDownloadListener(WebPayController controller) {
        this.controller = controller;
    }

    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        // If no installed app can view the URL, startActivity throws ActivityNotFoundException.
        controller.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
