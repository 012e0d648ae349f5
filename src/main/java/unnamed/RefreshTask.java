package unnamed;

import com.baidu.bdgame.sdk.core.PayCenterController2;

/**
 * The data a refresh hands to the page: ends the loading the refreshed action showed.
 */
public class RefreshTask implements Runnable {
    private final PayCenterController2 controller;

    public RefreshTask(PayCenterController2 controller) {
        this.controller = controller;
    }

    public void run() {
        controller.hideLoading();
    }
}
