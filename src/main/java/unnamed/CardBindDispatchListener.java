/*
 * Routes the two outcomes of the saved-card page to the credit card flow. onUnbindConfirmed opens
 * the bind page for a new card, and onUnbindResult submits a payment with the card that was
 * picked.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BankCard;
import com.baidu.bdgame.sdk.core.CreditCardPayFlow;
import com.baidu.bdgame.sdk.core.UnbindResultListener;

/**
 * The saved-card page's choice: another card opens the new-card form, a chosen card is paid with.
 */
public class CardBindDispatchListener implements UnbindResultListener {
    private final CreditCardPayFlow flow;

    public CardBindDispatchListener(CreditCardPayFlow flow) {
        this.flow = flow;
    }

    public void onUnbindConfirmed() {
        CreditCardPayFlow.triggerShowBindPage(flow);
    }

    public void onUnbindResult(BankCard card) {
        CreditCardPayFlow.triggerSubmitCardPay(flow, card);
    }
}
