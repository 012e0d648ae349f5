/*
 * Drives the loading view through each page load and intercepts result links. onPageStarted clears
 * the failed flag and starts the spinner. onReceivedError sets the flag and shows the error
 * description. onPageFinished stops loading only when no error arrived, so the error tips and
 * reload button stay visible. A result link is parsed into a code and a message for the
 * controller's listener and is never loaded.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.bdgame.sdk.core.PayCenterListener;
import com.baidu.bdgame.sdk.core.WebPayController;

/**
 * Shows loading while a pay page loads (or the error with the reload button), and catches the
 * page's result link ("…BDP_91_SDK_ACTION=BDPPayResult&Result=n&Message=…"), which goes to the
 * controller's listener instead of being loaded.
 */
public class WebPayViewClient extends WebViewClient {
    private final WebPayController controller;
    /**
     * Tracks only the current load: it is reset at every page start and read when that page
     * finishes.
     */
    private boolean failed;

    public WebPayViewClient(WebPayController controller, Object unused) {
        this.controller = controller;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Any URL without the prefix-plus-result marker is left for the web view to load normally.
        if (!url.contains(WebPayController.ACTION_PREFIX + WebPayController.RESULT_ACTION)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        PayCenterListener listener = WebPayController.accessListener(controller);
        if (listener != null) {
            // Integer.parseInt throws NumberFormatException if the result parameter is missing or
            // not a number.
            listener.onResult(Integer.parseInt(uri.getQueryParameter(WebPayController.RESULT_KEY)),
                    uri.getQueryParameter(WebPayController.MESSAGE_KEY));
        }
        // The link is consumed even when no listener is set, so the web view never navigates to
        // it.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        failed = false;
        WebPayController.accessLoadingView(controller).startLoading();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        failed = true;
        WebPayController.accessLoadingView(controller).setTipsText(description);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!failed) {
            WebPayController.accessLoadingView(controller).stopLoading();
        }
    }
}
