package unnamed;

import com.baidu.bdgame.sdk.core.PayChannelPage;

/**
 * The data the result page's start hands to its view: ends any loading left from the pay.
 */
public class PayChannelCallback implements Runnable {
    private final PayChannelPage page;

    public PayChannelCallback(PayChannelPage page) {
        this.page = page;
    }

    public void run() {
        page.hideLoading();
    }
}
