/*
 * Passes the page's result code and message on to the flow's startPayTask, together with the
 * pending order's cash serial, which ties the result to that order.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.PayCenterListener;
import com.baidu.bdgame.sdk.core.TencentWapPayFlow;

/**
 * Turns what the Tenpay web page reported into the pay result of its order.
 */
public class WebPayListener implements PayCenterListener {
    private final TencentWapPayFlow flow;

    public WebPayListener(TencentWapPayFlow flow) {
        this.flow = flow;
    }

    public void onResult(int code, String message) {
        // A pending order must exist by the time the page reports its result.
        flow.startPayTask(code, message, TencentWapPayFlow.getPendingOrder(flow).getCashOrderSerial());
    }
}
