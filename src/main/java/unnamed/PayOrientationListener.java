/*
 * Orientation listener for the coin pay page.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BalanceDialog;
import com.baidu.bdgame.sdk.core.CoinPayPage;
import com.baidu.bdgame.sdk.core.OrientationListener;

/**
 * Fits the balance page's message dialog to the screen after a rotation.
 */
public class PayOrientationListener implements OrientationListener {
    private final CoinPayPage page;

    public PayOrientationListener(CoinPayPage page, Object unused) {
        this.page = page;
    }

    public void onOrientationChanged() {
        BalanceDialog dialog = CoinPayPage.getPayDialog(page);
        // The dialog may not exist yet or may be closed. Only a showing dialog is resized, so a
        // rotation without one does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.applyDialogWidth();
        }
    }
}
