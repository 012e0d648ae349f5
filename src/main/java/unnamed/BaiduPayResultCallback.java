/*
 * Adapts the wallet library's pay callback to the manager's static handlePayResult, passing the
 * state code and description through unchanged.
 */
package unnamed;

import com.baidu.android.pay.BaiduPay;
import com.baidu.bdgame.sdk.core.BaiduPayManager;

/**
 * Hands the wallet's answer string to the pay manager that asked for the payment.
 */
public class BaiduPayResultCallback implements BaiduPay.PayCallBack {
    private final BaiduPayManager manager;

    public BaiduPayResultCallback(BaiduPayManager manager) {
        this.manager = manager;
    }

    public void onPayResult(int stateCode, String payDesc) {
        BaiduPayManager.handlePayResult(manager, stateCode, payDesc);
    }
}
