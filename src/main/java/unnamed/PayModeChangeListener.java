/*
 * Turns the mode chosen in the container into a call on the pay channel's listener.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.PayContainerView;
import com.baidu.bdgame.sdk.core.PayModeListener;
import com.baidu.bdgame.sdk.core.PayProgress;
import com.baidu.bdgame.sdk.core.Voucher;

/**
 * The pay button of the bean and voucher part: the bean pays the whole price, or the chosen
 * voucher does.
 */
public class PayModeChangeListener implements PayModeListener {
    private final PayContainerView view;

    public PayModeChangeListener(PayContainerView view) {
        this.view = view;
    }

    /**
     * States other than these two are ignored. In the discount state the voucher goes to
     * onOrderChanged; in the balance state the order is not passed on.
     */
    public void onModeSelected(int state, Voucher order) {
        if (state == PayProgress.STATE_BALANCE_PAY) {
            // 0 is the presenter's balance step.
            PayContainerView.getPayChannel(view).getListener().onStepChanged(0);
        } else if (state == PayProgress.STATE_DISCOUNT_PAY) {
            PayContainerView.getPayChannel(view).getListener().onOrderChanged(order);
        }
    }
}
