/*
 * Keeps the dispatcher and the BankPayInfo the request was made for, and reports the result to the
 * dispatcher's pay view with that same info. A zero code calls onSendSuccess, and any other code
 * calls onSendFail; the description and data are ignored.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BankPayInfo;
import com.baidu.bdgame.sdk.core.PayDispatcher;
import com.baidu.bdgame.sdk.core.ResultCallback;

/**
 * Result of a new SMS code request: the dialog's countdown goes on when it was sent, else it stops.
 */
public class SmsCodeResendCallback implements ResultCallback {
    private final PayDispatcher dispatcher;
    private final BankPayInfo info;

    public SmsCodeResendCallback(PayDispatcher dispatcher, BankPayInfo info) {
        this.dispatcher = dispatcher;
        this.info = info;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        if (resultCode == 0) {
            PayDispatcher.getPayView(dispatcher).onSendSuccess(info);
        } else {
            PayDispatcher.getPayView(dispatcher).onSendFail(info);
        }
    }
}
