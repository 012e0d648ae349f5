/*
 * Payment listener that forwards the chosen option, amount, card number and password unchanged to
 * the game card flow's submit step. It holds no state beyond the flow.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.GameCardPayFlow;
import com.baidu.bdgame.sdk.core.PayOption2;
import com.baidu.bdgame.sdk.core.PaymentListener;

/**
 * The game card page's choice: card type, amount, card number and password go to the order.
 */
public class GameCardListener implements PaymentListener {
    private final GameCardPayFlow flow;

    public GameCardListener(GameCardPayFlow flow) {
        this.flow = flow;
    }

    public void onPaymentResult(PayOption2 option, long amount, String number, String password) {
        GameCardPayFlow.triggerSubmitGameCard(flow, option, amount, number, password);
    }
}
