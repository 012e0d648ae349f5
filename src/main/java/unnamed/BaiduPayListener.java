/*
 * One callback from the amount page drives the channel: it fills the order, then triggers the
 * launch.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AmountSelectListener;
import com.baidu.bdgame.sdk.core.BaiduPayChannel;

/**
 * The amount picked on the wallet amount page becomes the order's price, then the order is placed.
 */
public class BaiduPayListener implements AmountSelectListener {
    private final BaiduPayChannel channel;

    public BaiduPayListener(BaiduPayChannel channel) {
        this.channel = channel;
    }

    public void onAmountSelected(long amount) {
        // Both values must be in the order before the launch is triggered.
        channel.order.setPriceCent(amount);
        channel.order.setExtra(amount);
        BaiduPayChannel.triggerLaunchPay(channel);
    }
}
