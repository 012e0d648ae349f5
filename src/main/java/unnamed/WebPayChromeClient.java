package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.baidu.bdgame.sdk.core.WebPayController;

/**
 * Ends the loading display once a pay page has fully loaded.
 */
public class WebPayChromeClient extends WebChromeClient {
    private final WebPayController controller;

    public WebPayChromeClient(WebPayController controller, Object unused) {
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            WebPayController.accessLoadingView(controller).stopLoading();
        }
    }
}
