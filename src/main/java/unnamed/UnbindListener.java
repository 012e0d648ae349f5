/*
 * Passes the card the saved-card dialog confirms, together with the stored pay flow, to the flow's
 * static unbind trigger; the flow is the listener's only state.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BankCard;
import com.baidu.bdgame.sdk.core.CardSelectListener;
import com.baidu.bdgame.sdk.core.CreditCardPayFlow;

/**
 * The saved-card page's card dialog: the confirmed card is removed.
 */
public class UnbindListener implements CardSelectListener {
    private final CreditCardPayFlow flow;

    public UnbindListener(CreditCardPayFlow flow) {
        this.flow = flow;
    }

    public void onCardSelected(BankCard card) {
        CreditCardPayFlow.triggerStartUnbind(flow, card);
    }
}
