/*
 * Binder callback that the payer service calls from its own process.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.alipay.android.app.IRemoteServiceCallback;
import com.baidu.bdgame.sdk.core.AlipayRemotePayer;

/**
 * Starts the payer service's own screen from the paying activity when the service asks for it.
 */
public class RemoteServiceCallback extends IRemoteServiceCallback.Stub {
    private final AlipayRemotePayer payer;

    public RemoteServiceCallback(AlipayRemotePayer payer) {
        this.payer = payer;
    }

    public void startActivity(String packageName, String className, int callingPid, Bundle bundle) {
        // The service's extras are copied first and CallingPid is added after them, so it replaces
        // any extra of the same name in the bundle.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra("CallingPid", callingPid);
        // An explicit component is named by package and class, so only that one activity is
        // started.
        intent.setClassName(packageName, className);
        // The activity is started from the payer's activity, not from the application context.
        AlipayRemotePayer.getActivity(payer).startActivity(intent);
    }
}
