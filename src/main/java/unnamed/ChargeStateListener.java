/*
 * Reacts to the pay-password dialog's outcome by reaching into the controller's balance pay view
 * and either showing it or clearing its choice.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.PayContainerView;
import com.baidu.bdgame.sdk.core.PayHomeController;
import com.baidu.bdgame.sdk.core.PayStateListener;

/**
 * After the pay password dialog: an accepted password shows the part the user chose, otherwise
 * no part stays chosen.
 */
public class ChargeStateListener implements PayStateListener {
    private final PayHomeController home;

    public ChargeStateListener(PayHomeController home) {
        this.home = home;
    }

    public void onStateChanged(boolean accepted) {
        // The view is fetched from the controller on each call, not kept.
        PayContainerView view = PayHomeController.accessBalancePayView(home);
        if (accepted) {
            view.onShow();
        } else {
            view.selectNoPayMode();
        }
    }
}
