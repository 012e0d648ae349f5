/*
 * Amount callback of the coin page; it writes the amount into the flow's order, then starts the
 * coin payment.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AmountSelectListener;
import com.baidu.bdgame.sdk.core.CoinPayFlow;

/**
 * The coin page's pay button: a free-amount order takes the typed amount, then it is paid.
 */
public class CoinListener implements AmountSelectListener {
    private final CoinPayFlow flow;

    public CoinListener(CoinPayFlow flow) {
        this.flow = flow;
    }

    public void onAmountSelected(long amount) {
        // A fixed-price order keeps its own price and the amount is ignored, but the payment still
        // starts.
        if (!flow.order.hasFixedPrice()) {
            flow.order.setPriceCent(amount);
        }
        CoinPayFlow.triggerPayWithCoin(flow);
    }
}
