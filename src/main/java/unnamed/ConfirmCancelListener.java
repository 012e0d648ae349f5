/*
 * Cancel button of the pay center's confirm dialog; it dismisses the controller's dialog and
 * leaves the pay screens open.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.PayCenterBaseController;

/**
 * "Go on paying": closes the question only.
 */
public class ConfirmCancelListener implements View.OnClickListener {
    private final PayCenterBaseController controller;

    public ConfirmCancelListener(PayCenterBaseController controller) {
        this.controller = controller;
    }

    public void onClick(View v) {
        // The dialog is fetched from the controller at click time.
        PayCenterBaseController.getConfirmDialog(controller).dismiss();
    }
}
