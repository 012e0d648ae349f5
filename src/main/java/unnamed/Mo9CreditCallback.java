/*
 * Handles the order creation answer for the Mo9 credit flow; loading stops on every outcome.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.JumpPayInfo;
import com.baidu.bdgame.sdk.core.Mo9CreditPayFlow;
import com.baidu.bdgame.sdk.core.OtherAmountPayPage;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.ToastUtil;

/**
 * Keeps the Mo9 credit order the server created and opens its pay page; a refused order is told.
 */
public class Mo9CreditCallback implements ResultCallback {
    private final Mo9CreditPayFlow flow;

    public Mo9CreditCallback(Mo9CreditPayFlow flow) {
        this.flow = flow;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        OtherAmountPayPage page = Mo9CreditPayFlow.getOtherAmountPage(flow);
        page.stopLoading();
        if (resultCode == 0) {
            // The config must be stored before the web pay starts, because Mo9CreditListener later
            // reads its cash order serial from it.
            Mo9CreditPayFlow.setMoCreditConfig(flow, (JumpPayInfo) data);
            Mo9CreditPayFlow.triggerCheckWebPay(flow);
        } else {
            // On failure the server's text is shown and nothing else starts.
            ToastUtil.show(page.getContext(), resultDesc);
        }
    }
}
