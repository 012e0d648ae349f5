/*
 * Hands the card confirmed in the dialog straight to the flow's unbind submit, with no check of
 * its own; a null card is passed on as it is.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BankCard;
import com.baidu.bdgame.sdk.core.CardSelectListener;
import com.baidu.bdgame.sdk.core.CreditCardPayFlow;

/**
 * The new-card form's card dialog: the confirmed card is removed.
 */
public class BankCardActionListener implements CardSelectListener {
    private final CreditCardPayFlow flow;

    public BankCardActionListener(CreditCardPayFlow flow) {
        this.flow = flow;
    }

    public void onCardSelected(BankCard card) {
        CreditCardPayFlow.triggerSubmitUnbindCard(flow, card);
    }
}
