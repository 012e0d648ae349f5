/*
 * Forwards the wallet's answer, with the current order serial, to the channel's startPayTask.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BaiduPayChannel;
import com.baidu.bdgame.sdk.core.PayCallback;

/**
 * Turns the wallet's answer into the pay result of the wallet order.
 */
public class BaiduPayManagerCallback extends PayCallback {
    private final BaiduPayChannel channel;

    public BaiduPayManagerCallback(BaiduPayChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onResult(int code, Object message) {
        // The message must be a String, and the pay info must already be set, as
        // BaiduPayOrderCallback does.
        channel.startPayTask(code, (String) message,
                BaiduPayChannel.getPayInfo(channel).getOrderSerial());
    }
}
