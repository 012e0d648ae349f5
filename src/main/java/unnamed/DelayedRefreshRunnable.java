package unnamed;

import com.baidu.bdgame.sdk.core.PayCenterController2;

public class DelayedRefreshRunnable implements Runnable {
    private final PayCenterController2 controller;

    public DelayedRefreshRunnable(PayCenterController2 controller) {
        this.controller = controller;
    }

    public void run() {
        controller.refreshData();
    }
}
