/*
 * Receives the amount chosen in the amount picker of the credit card flow.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AmountSelectListener;
import com.baidu.bdgame.sdk.core.CreditCardPayFlow;

/**
 * The amount picked for a free-amount order becomes its price; then the saved cards are queried.
 */
public class OtherCardListener implements AmountSelectListener {
    private final CreditCardPayFlow flow;

    public OtherCardListener(CreditCardPayFlow flow) {
        this.flow = flow;
    }

    public void onAmountSelected(long amount) {
        // The price must be set before triggerLoadPaidData, so that the load works with the chosen
        // amount.
        flow.order.setPriceCent(amount);
        CreditCardPayFlow.triggerLoadPaidData(flow);
    }
}
