/*
 * Hides the card page's loading on every outcome, then continues or shows the error.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.CardPayResult;
import com.baidu.bdgame.sdk.core.MobileCardPayFlow;
import com.baidu.bdgame.sdk.core.MobileCardPayPage;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.ToastUtil;

/**
 * Result of the recharge card order: a submitted order goes to the result check, a refused one is
 * told.
 */
public class MobileCardCallback implements ResultCallback {
    private final MobileCardPayFlow flow;

    public MobileCardCallback(MobileCardPayFlow flow) {
        this.flow = flow;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        MobileCardPayPage page = MobileCardPayFlow.getMobileCardPage(flow);
        page.hideLoading();
        if (resultCode == 0) {
            // setExchangeInfo stores the server's result and returns it; its cash order serial
            // keys the pay result check.
            CardPayResult result = MobileCardPayFlow.setExchangeInfo(flow, (CardPayResult) data);
            flow.startPayTask(resultCode, resultDesc, result.getCashOrderSerial());
        } else {
            // Failure shows the server's text and starts no result check.
            ToastUtil.show(page.getContext(), resultDesc);
        }
    }
}
