/*
 * Runnable that closes the voucher popup if it is still open; the sender view is accepted but not
 * stored.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.VoucherSelector;

public class PopupDismissTask implements Runnable {
    private final VoucherSelector selector;

    public PopupDismissTask(VoucherSelector selector, View sender) {
        this.selector = selector;
    }

    public void run() {
        // The isShowing check lets the task run late, or twice, without dismissing a popup that is
        // already closed.
        if (selector.isShowing()) {
            selector.dismiss();
        }
    }
}
