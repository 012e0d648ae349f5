/*
 * Runnable that only hides the result page's loading indicator.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.PayResultPage;

/**
 * The data the result page's start hands to its view: ends any loading left from the pay.
 */
public class ResultRefreshTask implements Runnable {
    private final PayResultPage page;

    public ResultRefreshTask(PayResultPage page) {
        this.page = page;
    }

    public void run() {
        page.hideLoading();
    }
}
