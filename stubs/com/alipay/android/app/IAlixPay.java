package com.alipay.android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the outside secure-pay service's AIDL interface (the pay service is not rebuilt).
 * The SDK binds it by the action "com.alipay.android.app.IAlixPay"; nothing on the device answers
 * that, so the install prompt runs unless a test registers its own Stub as the bound service, and
 * only that test's Pay answer can report an order paid. In-process binders only.
 */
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
            return binder == null ? null : (IAlixPay) binder.queryLocalInterface(DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
