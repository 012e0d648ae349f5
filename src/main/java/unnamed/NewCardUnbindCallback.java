/*
 * Handles the unbind answer on the new card form; loading hides on every outcome.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BankCard;
import com.baidu.bdgame.sdk.core.CreditCardBindController;
import com.baidu.bdgame.sdk.core.CreditCardPayFlow;
import com.baidu.bdgame.sdk.core.ResultCallback;

/**
 * Result of removing a card from the new-card form's card dialog: the card leaves both pages'
 * lists and the dialog is built again from them.
 */
public class NewCardUnbindCallback implements ResultCallback {
    private final CreditCardPayFlow flow;
    private final BankCard card;

    public NewCardUnbindCallback(CreditCardPayFlow flow, BankCard card) {
        this.flow = flow;
        this.card = card;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        CreditCardBindController page = CreditCardPayFlow.getBindPage(flow);
        page.hideLoading();
        if (resultCode == 0) {
            // The card leaves the lists before the dialog is reset, so the rebuilt dialog no
            // longer shows it.
            CreditCardPayFlow.triggerRemoveCard(flow, card);
            page.resetUnbindDialog();
        } else {
            // On failure the lists and dialog stay as they were, and a failure message shows.
            page.showRemoveBindFail();
        }
    }
}
