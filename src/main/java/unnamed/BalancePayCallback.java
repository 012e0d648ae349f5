/*
 * Serves as the pay home's callback for the bean and voucher part, reading and changing the home
 * only through its static accessors. A mode change shows or hides the channel list and sets the
 * home's switch mode, and whether a mode may be taken is answered from accessRequestRecharge
 * alone.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.AccountPayCallback;
import com.baidu.bdgame.sdk.core.PayHomeController;
import com.baidu.bdgame.sdk.core.PayProgress;

/**
 * The bean and voucher part of the pay home: a chosen part that covers the whole price hides the
 * channel list; a part that covers only some of it leaves the rest to a channel.
 */
public class BalancePayCallback implements AccountPayCallback {
    private final PayHomeController home;

    public BalancePayCallback(PayHomeController home) {
        this.home = home;
    }

    public boolean isModeSwitchable() {
        return PayHomeController.accessData(home).needsVoucherPay();
    }

    public void onPayModeChanged(int mode) {
        boolean covered = mode == PayProgress.STATE_BALANCE_PAY || mode == PayProgress.STATE_DISCOUNT_PAY;
        PayHomeController.accessChannelPayView(home).setVisibility(covered ? View.GONE : View.VISIBLE);
        // Only the two PAY states hide the list, and only the two PAID states pass true here.
        PayHomeController.accessSwitchMode(home, mode == PayProgress.STATE_BALANCE_PAID
                || mode == PayProgress.STATE_DISCOUNT_PAID);
    }

    /**
     * A part that needs the pay password first is not taken until the password is accepted.
     */
    public boolean isModeAllowed(int payMode) {
        return !PayHomeController.accessRequestRecharge(home);
    }
}
