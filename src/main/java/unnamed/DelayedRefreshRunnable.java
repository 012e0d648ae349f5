/*
 * Runnable that asks the given pay center controller to reload its data when run, for posting with
 * a delay.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.PayCenterBaseController;

public class DelayedRefreshRunnable implements Runnable {
    private final PayCenterBaseController controller;

    public DelayedRefreshRunnable(PayCenterBaseController controller) {
        this.controller = controller;
    }

    public void run() {
        controller.refreshData();
    }
}
