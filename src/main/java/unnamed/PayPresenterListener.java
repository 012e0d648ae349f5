/*
 * Forwards the pay listener's three events to the presenter it was built for.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.PayListener;
import com.baidu.bdgame.sdk.core.PayPresenter;
import com.baidu.bdgame.sdk.core.Voucher;

/**
 * Moves the presenter's pay on: a step pays that step, a voucher is confirmed first.
 */
public class PayPresenterListener implements PayListener {
    private final PayPresenter presenter;

    public PayPresenterListener(PayPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The step number is passed on as given; PayModeChangeListener sends 0 for the balance step.
     */
    public void onStepChanged(int newStep) {
        PayPresenter.dispatchStepOf(presenter, newStep);
    }

    public void onOrderChanged(Voucher order) {
        PayPresenter.showVoucherDialogOf(presenter, order);
    }

    /**
     * Refresh goes to the presenter's host, not to the presenter, by calling refreshData there.
     */
    public void onRefresh() {
        PayPresenter.getHostOf(presenter).refreshData();
    }
}
