package unnamed;

import android.webkit.WebChromeClient;

import com.baidu.bdgame.sdk.core.WebPayController;

/**
 * Set on the pay page's WebView so that the page's JavaScript dialogs are shown; the default
 * behaviour of a chrome client is all the pages need.
 */
public class WebPayChromeClient extends WebChromeClient {
    public WebPayChromeClient(WebPayController controller, Object unused) {
    }
}
