/*
 * Both answers dismiss the presenter's current dialog. Only confirm then applies the stored
 * voucher to the order data.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.PayPresenter;
import com.baidu.bdgame.sdk.core.TipsDialog;
import com.baidu.bdgame.sdk.core.Voucher;

/**
 * The "pay with this voucher?" question: yes pays with it, no only closes the question.
 */
public class VoucherDialogListener implements TipsDialog.TipsDialogListener {
    /**
     * The voucher is fixed when the question is built, so confirm applies that voucher even if the
     * selection changes in the meantime.
     */
    private final PayPresenter presenter;
    private final Voucher voucher;

    public VoucherDialogListener(PayPresenter presenter, Voucher voucher) {
        this.presenter = presenter;
        this.voucher = voucher;
    }

    public void onCancel() {
        PayPresenter.getDialogOf(presenter).dismiss();
    }

    public void onConfirm() {
        PayPresenter.getDialogOf(presenter).dismiss();
        PayPresenter.applyOrderDataOf(presenter, voucher);
    }
}
