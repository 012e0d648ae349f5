/*
 * Copies a chosen amount into the flow's order.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AmountSelectListener;
import com.baidu.bdgame.sdk.core.Mo9CreditPayFlow;

/**
 * The amount picked on the Mo9 credit amount page becomes the order's price, then the order is
 * placed.
 */
public class Mo9CreditPageListener implements AmountSelectListener {
    private final Mo9CreditPayFlow flow;

    public Mo9CreditPageListener(Mo9CreditPayFlow flow) {
        this.flow = flow;
    }

    public void onAmountSelected(long amount) {
        // Price and extra both get the same amount, for example 1000 sets both to 1000; both are
        // set before the submit so the placed order carries them.
        flow.order.setPriceCent(amount);
        flow.order.setExtra(amount);
        Mo9CreditPayFlow.triggerSubmitOrder(flow);
    }
}
