/*
 * Entry points for paying through the IAlixPay service and for checking that the service is
 * installed. pay rejects an empty order string through the callback. Otherwise it builds a task
 * whose startPayment passes the order, this task's PayResultHandler and pay type 1 to a new
 * AlipayRemotePayer. When the payer accepts the request, the callback gets notifySuccess followed
 * by a "paying" message.
 */
package com.baidu.bdgame.sdk.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import unnamed.PayResultHandler;

/**
 * 阿里钱包支付工具类
 */
@SuppressLint("HandlerLeak")
public class AlipayPayTask {
    private Activity activity;
    private String orderInfo;
    private PayCallback callback;
    private Handler handler = new PayResultHandler(this);

    private AlipayPayTask(Activity activity, String orderInfo, PayCallback callback) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.callback = callback;
    }

    public static PayCallback getCallback(AlipayPayTask task) {
        return task.callback;
    }

    /**
     * 调起SDK支付
     */
    private void startPayment() {
        // Repeats pay's emptiness check; pay never reaches this point with an empty order.
        if (TextUtils.isEmpty(orderInfo)) {
            callback.notifyResult(PayCallback.CODE_FAILED, activity.getResources().getString(ResourceUtil.getStringId(activity, "bdp_null_orderinfo")));
        } else if (callback != null) {
            try {
                AlipayRemotePayer payer = new AlipayRemotePayer();
                // Each call gets a fresh payer, so its busy flag starts false and startPayment
                // returns true. Nothing is reported to the callback when it returns false.
                boolean success = payer.startPayment(orderInfo, handler, 1, activity);
                if (success) {
                    callback.notifySuccess();
                    callback.notifyMessage(activity.getResources().getString(ResourceUtil.getStringId(activity, "bdp_payment_process_paying")));
                }
            } catch (Exception e) {
                // Any exception from the payer shows a short Toast, and the callback is not
                // notified in that case.
                Toast.makeText(activity, activity.getResources().getString(ResourceUtil.getStringId(activity, "bdp_alipay_remote_call_failed")), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 支付入口
     *
     * @param activity  上下文
     * @param orderInfo 订单信息
     * @param callback  回调
     */
    public static synchronized void pay(Activity activity, String orderInfo, PayCallback callback) {
        // Both static entry points are synchronized on the class, so concurrent calls run one at a
        // time.
        if (TextUtils.isEmpty(orderInfo)) {
            if (callback != null) {
                callback.notifyResult(PayCallback.CODE_FAILED, activity.getResources().getString(ResourceUtil.getStringId(activity, "bdp_null_orderinfo")));
            }
        } else {
            new AlipayPayTask(activity, orderInfo, callback).startPayment();
        }
    }

    /**
     * 检查阿里钱包是否安装
     *
     * @param activity 上下文
     * @param callback 回调
     * @return 是否安装
     */
    public static synchronized boolean ensureAlipayInstalled(Activity activity, PayCallback callback) {
        // Without a callback no installer is built, and false is returned even if the service is
        // present.
        if (callback == null) {
            return false;
        } else {
            AlipayInstaller installer = new AlipayInstaller(activity, callback);
            return installer.ensureAlipayAvailable();
        }
    }
}
