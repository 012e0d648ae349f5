/*
 * Callback of the coin balance request: the loading indicator is always hidden first, then success
 * stores the amount info on the flow and asks it to refresh, while failure shows the server's
 * message.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.CoinPayFlow;
import com.baidu.bdgame.sdk.core.CoinPayPage;
import com.baidu.bdgame.sdk.core.PayAmountInfo;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.ToastUtil;

/**
 * The coin balance: the flow opens the pay page or tells the balance is too small.
 */
public class CoinBalanceCallback implements ResultCallback {
    private final CoinPayFlow flow;

    public CoinBalanceCallback(CoinPayFlow flow) {
        this.flow = flow;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        CoinPayPage page = CoinPayFlow.getCoinPayPage(flow);
        page.hideLoading();
        if (resultCode == 0) {
            // On code 0, data must be a PayAmountInfo; it is stored before the refresh is
            // triggered.
            CoinPayFlow.setAmountInfo(flow, (PayAmountInfo) data);
            CoinPayFlow.triggerRefreshBalance(flow);
        } else {
            ToastUtil.show(page.getContext(), resultDesc);
        }
    }
}
