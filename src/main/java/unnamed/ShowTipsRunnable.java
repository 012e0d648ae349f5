package unnamed;

import com.baidu.bdgame.sdk.core.PayCenterController2;

public class ShowTipsRunnable implements Runnable {
    private final PayCenterController2 controller;

    public ShowTipsRunnable(PayCenterController2 controller) {
        this.controller = controller;
    }

    public void run() {
        PayCenterController2.getTipsDialog(controller).show();
    }
}
