/*
 * Adapts the dialog's PayDataCallback to the dispatcher: requestCode passes the BankPayInfo
 * unchanged to the dispatcher's static startPayFlow and keeps no state of its own.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BankPayInfo;
import com.baidu.bdgame.sdk.core.PayDataCallback;
import com.baidu.bdgame.sdk.core.PayDispatcher;

/**
 * The verify dialog's "get code" button: the dispatcher asks the server for a new SMS code.
 */
public class SmsCodeRequestListener implements PayDataCallback {
    private final PayDispatcher dispatcher;

    public SmsCodeRequestListener(PayDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void requestCode(BankPayInfo info) {
        PayDispatcher.startPayFlow(dispatcher, info);
    }
}
