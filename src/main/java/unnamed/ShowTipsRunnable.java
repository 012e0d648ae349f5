/*
 * A Runnable that shows the controller's tips dialog each time it runs; ShowConfirmRunnable reuses
 * it unchanged.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.PayCenterBaseController;

public class ShowTipsRunnable implements Runnable {
    private final PayCenterBaseController controller;

    public ShowTipsRunnable(PayCenterBaseController controller) {
        this.controller = controller;
    }

    public void run() {
        PayCenterBaseController.getTipsDialog(controller).show();
    }
}
