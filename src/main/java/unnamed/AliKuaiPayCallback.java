/*
 * Reuses the install callback's progress text for the payer's run.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AliKuaiPayChannel;

/**
 * Shows the payer's progress like the install check, and turns its answer into the pay result of
 * the Alipay order.
 */
public class AliKuaiPayCallback extends AliKuaiInstallCallback {
    public AliKuaiPayCallback(AliKuaiPayChannel channel) {
        super(channel);
    }

    @Override
    public void onResult(int code, Object message) {
        // Hides the loading first, then reports the payer's code and text together with the order
        // serial stored by AliKuaiOrderCallback. The message must be a String.
        super.onResult(code, message);
        channel.startPayTask(code, (String) message,
                AliKuaiPayChannel.getPayInfo(channel).getOrderSerial());
    }
}
