/*
 * Places a bank-card order for the picked amount.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AmountSelectListener;
import com.baidu.bdgame.sdk.core.BankCardPayChannel;

/**
 * The amount picked on the bank-card amount page becomes the order's price, then the order is
 * placed.
 */
public class CardInputListener implements AmountSelectListener {
    private final BankCardPayChannel channel;

    public CardInputListener(BankCardPayChannel channel) {
        this.channel = channel;
    }

    public void onAmountSelected(long amount) {
        // Unlike the bean page, there is no fixed-price check here. The amount always replaces the
        // price and is also stored as the order's extra, before the launch.
        channel.order.setPriceCent(amount);
        channel.order.setExtra(amount);
        BankCardPayChannel.triggerLaunchPay(channel);
    }
}
