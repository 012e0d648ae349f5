/*
 * Adapts the dialog's PayResultListener to the dispatcher: onCodeSubmitted passes the BankPayInfo
 * and the entered code unchanged to the dispatcher's static startPay.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BankPayInfo;
import com.baidu.bdgame.sdk.core.PayDispatcher;
import com.baidu.bdgame.sdk.core.PayResultListener;

/**
 * The verify dialog's pay button: the dispatcher sends the entered code to confirm the order.
 */
public class SmsCodeSubmitListener implements PayResultListener {
    private final PayDispatcher dispatcher;

    public SmsCodeSubmitListener(PayDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void onCodeSubmitted(BankPayInfo info, String code) {
        PayDispatcher.startPay(dispatcher, info, code);
    }
}
