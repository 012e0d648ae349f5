/*
 * Handles the server's answer to an order for a card chosen from the saved list; it is the
 * counterpart of CardBindOrderCallback for stored cards. The card object is kept so that the
 * record made here can later be found by identity.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BankCard;
import com.baidu.bdgame.sdk.core.BankPayInfo;
import com.baidu.bdgame.sdk.core.CreditCardPayFlow;
import com.baidu.bdgame.sdk.core.CreditCardUnbindController;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.ToastUtil;

/**
 * The order for a saved card: when the bank wants an SMS code the verify dialog opens (and the
 * order is kept for a later submit of the same card), else the result is checked at once.
 */
public class CardOrderCallback implements ResultCallback {
    private final CreditCardPayFlow flow;
    private final BankCard card;

    public CardOrderCallback(CreditCardPayFlow flow, BankCard card) {
        this.flow = flow;
        this.card = card;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        CreditCardUnbindController page = CreditCardPayFlow.getUnbindPage(flow);
        // Loading ends on every outcome, and a refused order stops after the toast.
        page.hideLoading();
        if (resultCode != 0) {
            ToastUtil.show(page.getContext(), resultDesc);
            return;
        }
        BankPayInfo info = CreditCardPayFlow.setSelectedBankInfo(flow, (BankPayInfo) data);
        // When isSmsConfirmed is true, a CardUnbindRecord is stored and the info is submitted
        // through the unbind dispatcher. When it is false, the result is reported to the flow
        // directly.
        if (info.isSmsConfirmed()) {
            CreditCardPayFlow.getUnbindRecords(flow).add(new CardUnbindRecord(card, info));
            CreditCardPayFlow.getUnbindDispatcher(flow).submitPay(info);
        } else {
            flow.notifyResult(resultCode, resultDesc);
        }
    }
}
