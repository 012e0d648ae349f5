/*
 * Receives the balance query's answer for the bean channel: success stores the balance and routes
 * the payment, and failure toasts the server's description.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.Bean91PayChannel;
import com.baidu.bdgame.sdk.core.CoinPayPage;
import com.baidu.bdgame.sdk.core.PayOutcome;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.ToastUtil;

/**
 * The 91 bean balance: the channel opens the pay page or tells the balance is too small.
 */
public class BalanceQueryCallback implements ResultCallback {
    private final Bean91PayChannel channel;

    public BalanceQueryCallback(Bean91PayChannel channel) {
        this.channel = channel;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        CoinPayPage page = Bean91PayChannel.getPayView(channel);
        // Hidden on both outcomes, so a failure does not leave the page loading.
        page.hideLoading();
        if (resultCode == 0) {
            // On success the data must be a PayOutcome, or the cast fails.
            Bean91PayChannel.setBalanceInfo(channel, (PayOutcome) data);
            Bean91PayChannel.triggerRoutePay(channel);
        } else {
            ToastUtil.show(page.getContext(), resultDesc);
        }
    }
}
