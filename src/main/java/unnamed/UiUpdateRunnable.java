package unnamed;

import com.baidu.bdgame.sdk.core.PayCenterController2;
import com.baidu.bdgame.sdk.core.PayInfoDialog;

/**
 * Closes the pay tips dialog once the page has acted on it.
 */
public class UiUpdateRunnable implements Runnable {
    private final PayCenterController2 controller;

    public UiUpdateRunnable(PayCenterController2 controller) {
        this.controller = controller;
    }

    public void run() {
        PayInfoDialog dialog = PayCenterController2.getTipsDialog(controller);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
