/*
 * Decides which credit card page comes next, based on the account's saved cards.
 */
package unnamed;

import java.util.List;

import com.baidu.bdgame.sdk.core.CreditCardPayFlow;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.ToastUtil;

/**
 * The account's saved cards: with none the new-card form opens, else the page to choose one.
 */
public class CardQueryCallback implements ResultCallback {
    private final CreditCardPayFlow flow;

    public CardQueryCallback(CreditCardPayFlow flow) {
        this.flow = flow;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        // Loading ends first. A failure is toasted on the flow's activity, and no page is opened.
        CreditCardPayFlow.getUnbindPage(flow).hideLoading();
        if (resultCode != 0) {
            ToastUtil.show(flow.viewManager.getActivity(), resultDesc);
        } else if (CreditCardPayFlow.setCards(flow, (List) data).isEmpty()) {
            CreditCardPayFlow.triggerShowBindPage(flow);
        } else {
            CreditCardPayFlow.triggerShowUnbindDialog(flow);
        }
    }
}
