/*
 * Handles the answer to removing a saved card on the choose page.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BankCard;
import com.baidu.bdgame.sdk.core.CreditCardPayFlow;
import com.baidu.bdgame.sdk.core.CreditCardUnbindController;
import com.baidu.bdgame.sdk.core.ResultCallback;

/**
 * Result of removing a card from the saved-card page: the card leaves both pages' lists.
 */
public class CardUnbindCallback implements ResultCallback {
    private final CreditCardPayFlow flow;
    private final BankCard card;

    public CardUnbindCallback(CreditCardPayFlow flow, BankCard card) {
        this.flow = flow;
        this.card = card;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        CreditCardUnbindController page = CreditCardPayFlow.getUnbindPage(flow);
        page.hideLoading();
        // On success the flow drops the card first, and only then does the page handle back. A
        // failure keeps the page open and shows its remove-failed view.
        if (resultCode == 0) {
            CreditCardPayFlow.triggerRemoveCard(flow, card);
            page.handleBack();
        } else {
            page.showRemoveBindFail();
        }
    }
}
