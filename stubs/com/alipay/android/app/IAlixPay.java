// Stand-in for the outside secure-pay service's AIDL interface (the pay service is not rebuilt).
// The SDK binds it by the action "com.alipay.android.app.IAlixPay"; nothing here answers that
// action. Under Robolectric a test declares the action unbindable to see the install prompt, or
// registers its own Stub as the bound service; only that test's Pay answer can report an order
// paid (Robolectric's default bind hands over no binder, which the SDK reports as a failed pay).
// In-process binders only.
package com.alipay.android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAlixPay extends IInterface {
    String DESCRIPTOR = "com.alipay.android.app.IAlixPay";

    /** Pays the order; answers "resultStatus={code};memo={text};result={order}" (9000 = paid). */
    String Pay(String orderInfo) throws RemoteException;

    void registerCallback(IRemoteServiceCallback callback) throws RemoteException;

    void unregisterCallback(IRemoteServiceCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IAlixPay {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAlixPay asInterface(IBinder binder) {
            // A binder from another process gives null here, where a generated AIDL stub would
            // wrap it in a proxy.
            return binder == null ? null : (IAlixPay) binder.queryLocalInterface(DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
