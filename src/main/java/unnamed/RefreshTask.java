/*
 * Runnable that only hides the controller's loading indicator; it does not touch any data the
 * refresh brought.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.PayCenterBaseController;

/**
 * The data a refresh hands to the page: ends the loading the refreshed action showed.
 */
public class RefreshTask implements Runnable {
    private final PayCenterBaseController controller;

    public RefreshTask(PayCenterBaseController controller) {
        this.controller = controller;
    }

    public void run() {
        controller.hideLoading();
    }
}
