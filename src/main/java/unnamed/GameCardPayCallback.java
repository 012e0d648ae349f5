/*
 * Result handler for the game card order. It always hides the page's loading indicator first. On
 * code 0 it keeps the returned CardPayResult on the flow and starts the pay task with its cash
 * order serial; other codes show their description as a toast.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.CardPayResult;
import com.baidu.bdgame.sdk.core.GameCardPayController;
import com.baidu.bdgame.sdk.core.GameCardPayFlow;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.ToastUtil;

/**
 * Result of the game card order: a submitted order goes to the result check, a refused one is told.
 */
public class GameCardPayCallback implements ResultCallback {
    private final GameCardPayFlow flow;

    public GameCardPayCallback(GameCardPayFlow flow) {
        this.flow = flow;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        GameCardPayController page = GameCardPayFlow.getGameCardPage(flow);
        page.hideLoading();
        if (resultCode == 0) {
            // The result is stored on the flow first, and the next line reads the serial from that
            // field.
            flow.exchangeInfo = (CardPayResult) data;
            flow.startPayTask(resultCode, resultDesc, flow.exchangeInfo.getCashOrderSerial());
        } else {
            ToastUtil.show(page.getContext(), resultDesc);
        }
    }
}
