/*
 * Forwards the page's choice to the flow's submit step.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.MobileCardPayFlow;
import com.baidu.bdgame.sdk.core.PayOption2;
import com.baidu.bdgame.sdk.core.PaymentCallback;

/**
 * The recharge card page's choice: card type, amount, card number and password go to the order.
 */
public class MobileCardListener implements PaymentCallback {
    private final MobileCardPayFlow flow;

    public MobileCardListener(MobileCardPayFlow flow) {
        this.flow = flow;
    }

    public void onPaymentResult(PayOption2 option, long amount, String number, String password) {
        // The arguments are reordered: number and password come before amount here, unlike the
        // callback's own order.
        MobileCardPayFlow.triggerSubmitMobileCard(flow, option, number, password, amount);
    }
}
