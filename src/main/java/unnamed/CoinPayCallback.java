/*
 * Callback of the coin payment request; loading is hidden first on either outcome.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.CoinPayFlow;
import com.baidu.bdgame.sdk.core.CoinPayPage;
import com.baidu.bdgame.sdk.core.PasswordPayResult;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.ToastUtil;

/**
 * Result of the coin payment: a paid order goes to the result check, a refused one is told.
 */
public class CoinPayCallback implements ResultCallback {
    private final CoinPayFlow flow;

    public CoinPayCallback(CoinPayFlow flow) {
        this.flow = flow;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        CoinPayPage page = CoinPayFlow.getCoinPayPage(flow);
        page.hideLoading();
        if (resultCode == 0) {
            // On success data must be a PasswordPayResult; setCoinOrderResult stores it on the
            // flow and returns it, and its order serial starts the result-check task with the code
            // and message.
            PasswordPayResult result = CoinPayFlow.setCoinOrderResult(flow, (PasswordPayResult) data);
            flow.startPayTask(resultCode, resultDesc, result.getOrderSerial());
        } else {
            // A refusal only shows the message; the page stays open.
            ToastUtil.show(page.getContext(), resultDesc);
        }
    }
}
