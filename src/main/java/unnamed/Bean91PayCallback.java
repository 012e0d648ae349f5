/*
 * Hides the loading indicator on every outcome, then sends a paid order's serial to the channel's
 * pay task or toasts the refusal text.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.Bean91PayChannel;
import com.baidu.bdgame.sdk.core.CoinPayPage;
import com.baidu.bdgame.sdk.core.PasswordPayResult;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.ToastUtil;

/**
 * Result of the bean payment: a paid order goes to the result check, a refused one is told.
 */
public class Bean91PayCallback implements ResultCallback {
    private final Bean91PayChannel channel;

    public Bean91PayCallback(Bean91PayChannel channel) {
        this.channel = channel;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        CoinPayPage page = Bean91PayChannel.getPayView(channel);
        page.hideLoading();
        if (resultCode == 0) {
            // Data is cast only when the code is 0. setPayInfo keeps it on the channel and returns
            // it, so the serial read next comes from the stored result.
            PasswordPayResult result = Bean91PayChannel.setPayInfo(channel, (PasswordPayResult) data);
            channel.startPayTask(resultCode, resultDesc, result.getOrderSerial());
        } else {
            ToastUtil.show(page.getContext(), resultDesc);
        }
    }
}
