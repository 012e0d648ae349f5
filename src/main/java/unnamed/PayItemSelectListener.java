/*
 * Reacts to a selection from the voucher list.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AccountPayView;
import com.baidu.bdgame.sdk.core.Listener;
import com.baidu.bdgame.sdk.core.Voucher;

/**
 * A voucher taken from the list (or the list closed) becomes the one the part shows and pays with.
 */
public class PayItemSelectListener implements Listener {
    private final AccountPayView view;

    public PayItemSelectListener(AccountPayView view) {
        this.view = view;
    }

    public void onVoucherSelected(Voucher voucher) {
        // The drop icon is reset on every call, even when the choice has not changed.
        AccountPayView.updateDropIconFor(view, false);
        // The comparison is by reference: picking the voucher already held skips both setOrder and
        // refresh.
        if (voucher != AccountPayView.getPayFlowState(view).getOrder()) {
            AccountPayView.getPayFlowState(view).setOrder(voucher);
            view.refresh();
        }
    }
}
