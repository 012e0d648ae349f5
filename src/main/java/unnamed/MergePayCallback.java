/*
 * Takes the server's answer to the merged order.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.MergePayInfo;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.SimplePayFlow;

/**
 * The order of the merged pay: it goes to the pay result, which has no channel here.
 */
public class MergePayCallback implements ResultCallback {
    private final SimplePayFlow flow;

    public MergePayCallback(SimplePayFlow flow) {
        this.flow = flow;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        // Loading hides first, whatever the outcome.
        SimplePayFlow.getListener(flow).hideLoading();
        MergePayInfo order = SimplePayFlow.setPayRecord(flow, (MergePayInfo) data);
        // setPayRecord returns the stored order, which may be null; the pay result then gets a
        // null serial with the same code and text.
        flow.startDefaultPayTask(resultCode, resultDesc, order == null ? null : order.getCashOrderSerial());
    }
}
