/*
 * When run, looks up the controller's tips dialog and dismisses it only if it exists and is
 * showing. Running it with no dialog, or with one already closed, does nothing.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.PayCenterBaseController;
import com.baidu.bdgame.sdk.core.PayInfoDialog;

/**
 * Closes the pay tips dialog once the page has acted on it.
 */
public class UiUpdateRunnable implements Runnable {
    private final PayCenterBaseController controller;

    public UiUpdateRunnable(PayCenterBaseController controller) {
        this.controller = controller;
    }

    public void run() {
        PayInfoDialog dialog = PayCenterBaseController.getTipsDialog(controller);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
