/*
 * Takes the amount chosen on the bean page and dispatches the payment.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AmountSelectListener;
import com.baidu.bdgame.sdk.core.Bean91PayChannel;

/**
 * The bean page's pay button: a free-amount order takes the typed amount, then it is paid.
 */
public class BeanPayListener implements AmountSelectListener {
    private final Bean91PayChannel channel;

    public BeanPayListener(Bean91PayChannel channel) {
        this.channel = channel;
    }

    public void onAmountSelected(long amount) {
        // A fixed-price order keeps its price and ignores the amount. Otherwise the amount is set
        // as the price in cents, unchanged, so 500 gives a price of 500.
        if (!channel.order.hasFixedPrice()) {
            channel.order.setPriceCent(amount);
        }
        Bean91PayChannel.triggerDispatchPay(channel);
    }
}
