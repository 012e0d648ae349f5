package unnamed;

import com.baidu.bdgame.sdk.core.PayResultPage;

/**
 * The data the result page's start hands to its view: ends any loading left from the pay.
 */
public class PayChannelCallback implements Runnable {
    private final PayResultPage page;

    public PayChannelCallback(PayResultPage page) {
        this.page = page;
    }

    public void run() {
        page.hideLoading();
    }
}
