/*
 * Dismiss handler for the voucher popup: when the popup closes, it reads the selector's current
 * choice.
 */
package unnamed;

import android.widget.PopupWindow;

import com.baidu.bdgame.sdk.core.Listener;
import com.baidu.bdgame.sdk.core.VoucherSelector;

/**
 * A closed voucher list tells its listener which voucher is chosen.
 */
public class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final VoucherSelector selector;

    public PopupDismissListener(VoucherSelector selector) {
        this.selector = selector;
    }

    public void onDismiss() {
        Listener listener = VoucherSelector.getListener(selector);
        // With no listener set, a dismissal reports nothing.
        if (listener != null) {
            // The choice is read at dismiss time, so it reflects whatever was picked before the
            // popup closed.
            listener.onVoucherSelected(selector.getSelectedVoucher());
        }
    }
}
