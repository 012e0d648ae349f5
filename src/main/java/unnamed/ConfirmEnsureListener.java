/*
 * Confirm button of the pay center's confirm dialog; it ends the controller's activity.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.PayCenterBaseController;

/**
 * "Give up the payment": closes the question and the pay screens.
 */
public class ConfirmEnsureListener implements View.OnClickListener {
    private final PayCenterBaseController controller;

    public ConfirmEnsureListener(PayCenterBaseController controller) {
        this.controller = controller;
    }

    public void onClick(View v) {
        // Dismissed first, so the dialog is closed before its activity finishes.
        PayCenterBaseController.getConfirmDialog(controller).dismiss();
        controller.finishActivityFromController();
    }
}
