/*
 * Stores the bound service on the payer and wakes one thread through the payer's lock.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.android.app.IAlixPay;
import com.baidu.bdgame.sdk.core.AlipayRemotePayer;

/**
 * Keeps the bound payer service and wakes the pay task waiting for it.
 */
public class MobileSecureServiceConnection implements ServiceConnection {
    private final AlipayRemotePayer payer;

    public MobileSecureServiceConnection(AlipayRemotePayer payer) {
        this.payer = payer;
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        Integer lock = AlipayRemotePayer.getLock(payer);
        // The service is set while holding the lock, so it is in place when the woken thread runs;
        // notify requires the monitor to be held.
        synchronized (lock) {
            AlipayRemotePayer.setRemoteService(payer, IAlixPay.Stub.asInterface(service));
            lock.notify();
        }
    }

    public void onServiceDisconnected(ComponentName name) {
        // A disconnect only clears the service; no thread is notified.
        AlipayRemotePayer.setRemoteService(payer, null);
    }
}
