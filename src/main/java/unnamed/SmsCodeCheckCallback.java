/*
 * Receives the outcome of an SMS code check. The dispatcher's host always hides its loading first.
 * A zero code goes to the flow host's notifyResult. Any other code is toasted with the server's
 * description, and then the pay view's dialog is shown again.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.PayDispatcher;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.ToastUtil;

/**
 * Result of the SMS code check: an accepted code ends the flow with its result; a refused one is
 * told and the verify dialog comes back for another try.
 */
public class SmsCodeCheckCallback implements ResultCallback {
    private final PayDispatcher dispatcher;

    public SmsCodeCheckCallback(PayDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        PayDispatcher.getHost(dispatcher).hideLoading();
        if (resultCode == 0) {
            PayDispatcher.getFlowHost(dispatcher).notifyResult(resultCode, resultDesc);
        } else {
            ToastUtil.show(PayDispatcher.getHost(dispatcher).getContext(), resultDesc);
            PayDispatcher.getPayView(dispatcher).showDialog();
        }
    }
}
