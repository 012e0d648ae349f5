/*
 * Result handler for an order request in the wap pay flow. It always hides the amount page's
 * loading indicator first. On code 0 it stores the returned JumpPayInfo as the flow's pending
 * order and continues the flow; any other code shows the server's description as a toast.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.JumpPayInfo;
import com.baidu.bdgame.sdk.core.OtherCardPayPage;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.TencentWapPayFlow;
import com.baidu.bdgame.sdk.core.ToastUtil;

/**
 * Keeps the Tenpay order the server created and opens its pay page; a refused order is told.
 */
public class CreateOrderCallback implements ResultCallback {
    private final TencentWapPayFlow flow;

    public CreateOrderCallback(TencentWapPayFlow flow) {
        this.flow = flow;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        OtherCardPayPage page = TencentWapPayFlow.getAmountPage(flow);
        page.hideLoading();
        if (resultCode == 0) {
            // The cast assumes data is a JumpPayInfo whenever the code is 0.
            TencentWapPayFlow.setPendingOrder(flow, (JumpPayInfo) data);
            TencentWapPayFlow.handleTencentResult(flow);
        } else {
            ToastUtil.show(page.getContext(), resultDesc);
        }
    }
}
