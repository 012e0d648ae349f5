/*
 * Each pay request gets its own instance. It must run on a worker thread, because run can block on
 * the payer's lock and on the synchronous Pay call.
 */
package unnamed;

import android.os.Handler;

import com.alipay.android.app.IAlixPay;
import com.baidu.bdgame.sdk.core.AlipayRemotePayer;

/**
 * Off the main thread: waits for the payer service, pays the order through it, unbinds, and posts
 * the payer's answer (or the failure) to the handler under the pay type.
 */
public class PayTask implements Runnable {
    private final AlipayRemotePayer payer;
    private final String orderInfo;
    private final int payType;
    private final Handler handler;

    public PayTask(AlipayRemotePayer payer, String orderInfo, int payType, Handler handler) {
        this.payer = payer;
        this.orderInfo = orderInfo;
        this.payType = payType;
        this.handler = handler;
    }

    public void run() {
        String result;
        try {
            // The thread waits once, and only if no service is bound yet. Whatever binds the
            // service must notify on this same lock object, or this thread stays blocked.
            Integer lock = AlipayRemotePayer.getLock(payer);
            synchronized (lock) {
                if (AlipayRemotePayer.getRemoteService(payer) == null) {
                    lock.wait();
                }
            }
            IAlixPay service = AlipayRemotePayer.getRemoteService(payer);
            service.registerCallback(AlipayRemotePayer.getCallback(payer));
            result = service.Pay(orderInfo);
            // busy is cleared on both the success and the exception path, so either outcome leaves
            // the payer in the same state.
            payer.busy = false;
            service.unregisterCallback(AlipayRemotePayer.getCallback(payer));
            AlipayRemotePayer.getActivity(payer).getApplicationContext()
                    .unbindService(AlipayRemotePayer.getConnection(payer));
        } catch (Exception e) {
            payer.busy = false;
            // On failure the exception text, not a pay answer, becomes the message body, and the
            // receiver sees it under the same what value.
            result = e.toString();
        }
        // The message carries what = payType and obj = the result string.
        handler.obtainMessage(payType, result).sendToTarget();
    }
}
