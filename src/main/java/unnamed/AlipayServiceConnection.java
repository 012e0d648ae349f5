/*
 * Bridges an Android service binding to the installer: the binder given on connection is wrapped
 * as an IAlixPay and stored through the installer's static setter, and a lost connection sets it
 * back to null.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alipay.android.app.IAlixPay;
import com.baidu.bdgame.sdk.core.AlipayInstaller;

/**
 * Keeps the payer service the installer's availability check reached.
 */
public class AlipayServiceConnection implements ServiceConnection {
    private final AlipayInstaller installer;

    public AlipayServiceConnection(AlipayInstaller installer) {
        this.installer = installer;
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        AlipayInstaller.setRemoteService(installer, IAlixPay.Stub.asInterface(service));
    }

    public void onServiceDisconnected(ComponentName name) {
        AlipayInstaller.setRemoteService(installer, null);
    }
}
