/*
 * Writes the chosen amount into both the order's cent price and its extra field, and only then
 * starts the pay task, so the task reads the updated order.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AmountSelectListener;
import com.baidu.bdgame.sdk.core.TencentWapPayFlow;

/**
 * The amount picked on the Tenpay amount page becomes the order's price, then the order is placed.
 */
public class WebPageListener implements AmountSelectListener {
    private final TencentWapPayFlow flow;

    public WebPageListener(TencentWapPayFlow flow) {
        this.flow = flow;
    }

    public void onAmountSelected(long amount) {
        flow.order.setPriceCent(amount);
        flow.order.setExtra(amount);
        TencentWapPayFlow.startPayTask(flow);
    }
}
