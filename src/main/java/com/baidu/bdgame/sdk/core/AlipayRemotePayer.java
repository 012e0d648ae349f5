/*
 * Starts one payment. It stores the Activity, binds the IAlixPay service through the application
 * context when no service reference is held yet, and runs a PayTask on a new thread with the
 * order, pay type and handler. The busy flag makes any second call on the same payer return false
 * without doing anything. The static accessors let code outside the class reach the lock object,
 * service reference, remote callback, connection and activity.
 */
package com.baidu.bdgame.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;

import com.alipay.android.app.IAlixPay;
import com.alipay.android.app.IRemoteServiceCallback;

import unnamed.MobileSecureServiceConnection;
import unnamed.PayTask;
import unnamed.RemoteServiceCallback;

/**
 * 阿里钱包远程支付
 */
public class AlipayRemotePayer {
    public static String TAG = "MobileSecurePayer";
    private Integer lock = 1;
    private IAlixPay remoteService = null;
    private IRemoteServiceCallback callback = new RemoteServiceCallback(this);
    private ServiceConnection connection = new MobileSecureServiceConnection(this);
    public boolean busy = false;
    private Activity activity = null;

    public AlipayRemotePayer() {
    }

    public static Integer getLock(AlipayRemotePayer payer) {
        return payer.lock;
    }

    public static IAlixPay getRemoteService(AlipayRemotePayer payer) {
        return payer.remoteService;
    }

    public static void setRemoteService(AlipayRemotePayer payer, IAlixPay service) {
        payer.remoteService = service;
    }

    public static IRemoteServiceCallback getCallback(AlipayRemotePayer payer) {
        return payer.callback;
    }

    public static ServiceConnection getConnection(AlipayRemotePayer payer) {
        return payer.connection;
    }

    public static Activity getActivity(AlipayRemotePayer payer) {
        return payer.activity;
    }

    /**
     * 启动支付
     */
    public boolean startPayment(String orderInfo, Handler handler, int payType, Activity activity) {
        boolean result = true;
        if (this.busy) {
            result = false;
        } else {
            this.busy = true;
            this.activity = activity;
            if (this.remoteService == null) {
                Intent intent = new Intent(IAlixPay.class.getName()).setPackage(IAlixPay.class.getPackage().getName());
                // bindService returns before the connection is established, and the worker thread
                // starts right after. The task therefore cannot assume remoteService is already
                // set when it begins. The application context keeps the binding from being tied to
                // the Activity.
                this.activity.getApplicationContext().bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
            }

            (new Thread(new PayTask(this, orderInfo, payType, handler))).start();
        }

        return result;
    }
}
