/*
 * One listener for two owners: it is built with either a controller or a dialog, and only the
 * matching field is set.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.CreditSupportDialog;
import com.baidu.bdgame.sdk.core.ModifyPasswordController;

/**
 * Closes the change-password screen or the supported-banks dialog.
 */
public class CloseListener implements View.OnClickListener {
    private ModifyPasswordController controller;
    private CreditSupportDialog dialog;

    public CloseListener(ModifyPasswordController controller) {
        this.controller = controller;
    }

    public CloseListener(CreditSupportDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is checked first; the controller constructor leaves dialog null, so the
        // controller branch runs, and a null controller given there would throw on click.
        if (dialog != null) {
            dialog.dismiss();
        } else {
            controller.finishActivityFromController();
        }
    }
}
