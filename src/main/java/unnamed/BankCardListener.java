/*
 * Passes the form's four values to the flow's bind submit, which takes them in a different order.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.CreditCardBindListener;
import com.baidu.bdgame.sdk.core.CreditCardPayFlow;

/**
 * The new-card form's checked inputs go to the order.
 */
public class BankCardListener implements CreditCardBindListener {
    private final CreditCardPayFlow flow;

    public BankCardListener(CreditCardPayFlow flow) {
        this.flow = flow;
    }

    public void onSubmit(String cardNo, String validThru, String cvv2, String phone) {
        // The trigger expects cvv2 and phone before the card number and valid-thru.
        CreditCardPayFlow.triggerSubmitBindCard(flow, cvv2, phone, cardNo, validThru);
    }
}
