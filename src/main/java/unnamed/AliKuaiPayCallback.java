package unnamed;

import com.baidu.bdgame.sdk.core.AliKuaiPayChannel;
import com.baidu.bdgame.sdk.core.PayCallback;

/**
 * Shows the payer's progress and turns its answer into the pay result of the Alipay order.
 */
public class AliKuaiPayCallback extends PayCallback {
    private final AliKuaiPayChannel channel;

    public AliKuaiPayCallback(AliKuaiPayChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onMessage(String message) {
        AliKuaiPayChannel.getPayView(channel).showLoadingText(message);
    }

    @Override
    public void onResult(int code, Object message) {
        AliKuaiPayChannel.getPayView(channel).hideLoading();
        channel.startPayTask(code, (String) message,
                AliKuaiPayChannel.getPayInfo(channel).getOrderSerial());
    }
}
