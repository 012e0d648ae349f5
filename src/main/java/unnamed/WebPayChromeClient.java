/*
 * Adds nothing to WebChromeClient and ignores both constructor arguments, so pay pages get the
 * default chrome behaviour.
 */
package unnamed;

import android.webkit.WebChromeClient;

import com.baidu.bdgame.sdk.core.WebPayController;

/** The pay page's chrome client: the default one shows the page's JavaScript dialogs. */
public class WebPayChromeClient extends WebChromeClient {
    public WebPayChromeClient(WebPayController controller, Object unused) {
    }
}
