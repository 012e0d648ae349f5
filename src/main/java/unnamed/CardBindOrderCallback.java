/*
 * Handles the server's answer to an order for a card typed into the new-card form. It carries the
 * form's four values so that, when an SMS step follows, a CardBindRecord can later be matched
 * against the same input.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BankPayInfo;
import com.baidu.bdgame.sdk.core.CreditCardBindController;
import com.baidu.bdgame.sdk.core.CreditCardPayFlow;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.ToastUtil;

/**
 * The order for a new card: when the bank wants an SMS code the verify dialog opens (and the
 * order is kept for a later submit of the same card), else the result is checked at once.
 */
public class CardBindOrderCallback implements ResultCallback {
    private final CreditCardPayFlow flow;
    private final String cvv2;
    private final String phone;
    private final String cardNo;
    private final String validThru;

    public CardBindOrderCallback(CreditCardPayFlow flow, String cvv2, String phone, String cardNo, String validThru) {
        this.flow = flow;
        this.cvv2 = cvv2;
        this.phone = phone;
        this.cardNo = cardNo;
        this.validThru = validThru;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        CreditCardBindController page = CreditCardPayFlow.getBindPage(flow);
        // Loading ends on every outcome. A failure only toasts and leaves the flow's selected info
        // as it was.
        page.hideLoading();
        if (resultCode != 0) {
            ToastUtil.show(page.getContext(), resultDesc);
            return;
        }
        BankPayInfo info = CreditCardPayFlow.setSelectedBankInfo(flow, (BankPayInfo) data);
        // When isSmsConfirmed is true, the order is recorded and passed to the bind dispatcher's
        // submitPay. When it is false, code 0 is reported to the flow right away.
        if (info.isSmsConfirmed()) {
            CreditCardPayFlow.getBindRecords(flow).add(new CardBindRecord(cvv2, phone, cardNo, validThru, info));
            CreditCardPayFlow.getBindDispatcher(flow).submitPay(info);
        } else {
            flow.notifyResult(resultCode, resultDesc);
        }
    }
}
