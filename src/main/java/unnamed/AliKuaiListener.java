/*
 * Sets the picked amount as both the order's price in cents and its extra before triggerLaunchPay,
 * so the launched pay sees both values; for example, 600 sets both to 600.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AliKuaiPayChannel;
import com.baidu.bdgame.sdk.core.AmountSelectListener;

/**
 * The amount picked on the Alipay amount page becomes the order's price, then the order is placed.
 */
public class AliKuaiListener implements AmountSelectListener {
    private final AliKuaiPayChannel channel;

    public AliKuaiListener(AliKuaiPayChannel channel) {
        this.channel = channel;
    }

    public void onAmountSelected(long amount) {
        channel.order.setPriceCent(amount);
        channel.order.setExtra(amount);
        AliKuaiPayChannel.triggerLaunchPay(channel);
    }
}
