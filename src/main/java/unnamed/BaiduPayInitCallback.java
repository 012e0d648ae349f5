/*
 * Writes the wallet's init code and description to the debug log under the BfbPayManager tag, and
 * does nothing more.
 */
package unnamed;

import com.baidu.android.pay.BaiduPay;
import com.baidu.bdgame.sdk.core.Logger;

/**
 * Logs the wallet's answer to its one-time init.
 */
public class BaiduPayInitCallback implements BaiduPay.InitCallBack {
    public void onInitResult(int code, String desc) {
        Logger.debug("BfbPayManager", "init " + code + " " + desc);
    }
}
