/*
 * Dismisses the dialog given at construction, not the one passed to onClick; no install starts.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.baidu.bdgame.sdk.core.AlipayInstaller;

/**
 * Closes the payer install prompt.
 */
public class InstallCancelListener implements DialogInterface.OnClickListener {
    private final AlertDialog dialog;

    public InstallCancelListener(AlipayInstaller installer, AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(DialogInterface d, int which) {
        dialog.dismiss();
    }
}
