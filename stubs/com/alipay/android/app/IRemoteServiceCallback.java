// Stand-in for the outside secure-pay service's callback AIDL interface: the service asks the
// paying app to start one of the service's own screens.
package com.alipay.android.app;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteServiceCallback extends IInterface {
    String DESCRIPTOR = "com.alipay.android.app.IRemoteServiceCallback";

    void startActivity(String packageName, String className, int callingPid, Bundle bundle)
            throws RemoteException;

    /**
     * Lacks the generated onTransact and asInterface: no call arrives by transaction.
     */
    abstract class Stub extends Binder implements IRemoteServiceCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
