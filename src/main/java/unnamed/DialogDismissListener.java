/*
 * Dismiss listener with two modes chosen by the constructor, each of which sets only one of the
 * two fields. Built with a verify dialog, it only reports that dialog's result. Built with a
 * controller, it passes the controller's current loading state to its state listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.baidu.bdgame.sdk.core.PayCenterController;
import com.baidu.bdgame.sdk.core.PayStateListener;
import com.baidu.bdgame.sdk.core.VerifyCreditPhoneDialog;

/**
 * A closed pay password dialog tells the pay home whether the password was accepted; a closed
 * bank SMS dialog reports what it held.
 */
public class DialogDismissListener implements DialogInterface.OnDismissListener {
    private PayCenterController controller;
    private VerifyCreditPhoneDialog verifyDialog;

    public DialogDismissListener(PayCenterController controller) {
        this.controller = controller;
    }

    public DialogDismissListener(VerifyCreditPhoneDialog verifyDialog) {
        this.verifyDialog = verifyDialog;
    }

    public void onDismiss(DialogInterface dialog) {
        if (verifyDialog != null) {
            VerifyCreditPhoneDialog.reportVerify(verifyDialog);
            return;
        }
        PayStateListener listener = PayCenterController.getStateListener(controller);
        // A controller without a state listener makes the dismissal a no-op.
        if (listener != null) {
            listener.onStateChanged(controller.isLoading());
        }
    }
}
