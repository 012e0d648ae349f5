/*
 * Maps PayCallback's two events onto the Alipay page. Each message becomes the loading text, and
 * any result, whatever its code, hides the loading.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AliKuaiPayChannel;
import com.baidu.bdgame.sdk.core.PayCallback;

/**
 * Shows the payer install check's progress on the Alipay page and ends it when the check is done.
 */
public class AliKuaiInstallCallback extends PayCallback {
    protected final AliKuaiPayChannel channel;

    public AliKuaiInstallCallback(AliKuaiPayChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onMessage(String message) {
        AliKuaiPayChannel.getPayView(channel).showLoadingText(message);
    }

    @Override
    public void onResult(int code, Object message) {
        AliKuaiPayChannel.getPayView(channel).hideLoading();
    }
}
