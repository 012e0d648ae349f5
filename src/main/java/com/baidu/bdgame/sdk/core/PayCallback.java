/*
 * Base class for payment callbacks that delivers every notification on the main thread. Each
 * notify method calls its on method directly when already on the main looper. On any other thread
 * it posts a Message to a CallbackHandler bound to the main looper instead. Subclasses must
 * implement onResult and may override onSuccess and onMessage.
 */
package com.baidu.bdgame.sdk.core;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import unnamed.CallbackHandler;

/**
 * 支付回调接口
 */
public abstract class PayCallback {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_SUBMITTED = 1;
    public static final int CODE_FAILED = 2;
    public static final int CODE_PROCESSING = 4;
    @SuppressLint("HandlerLeak")
    private Handler handler;
    /**
     * Message.what values: MSG_TEXT carries the text in obj, MSG_DONE carries nothing, and
     * MSG_RESULT carries the code in arg1 and the message in obj.
     */
    private final int MSG_TEXT = 1;
    private final int MSG_DONE = 2;
    private final int MSG_RESULT = 3;

    public PayCallback() {
        // Bound to the main looper explicitly, so a callback can be built on any thread, including
        // one without a Looper.
        handler = new CallbackHandler(this, Looper.getMainLooper());
    }

    /**
     * 支付成功
     */
    public void onSuccess() {
    }

    /**
     * 支付结果
     *
     * @param code    CODE_SUCCESS，CODE_SUBMITTED，CODE_FAILED
     * @param message
     */
    public abstract void onResult(int code, Object message);

    /**
     * 支付提示信息
     */
    public void onMessage(String message) {
    }

    public void notifySuccess() {
        // From a worker thread the call returns before onSuccess runs. From the main thread
        // onSuccess runs synchronously.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onSuccess();
        } else {
            Message msg = new Message();
            msg.what = MSG_DONE;
            handler.sendMessage(msg);
        }
    }

    public void notifyResult(int code, Object message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onResult(code, message);
        } else {
            Message msg = new Message();
            msg.what = MSG_RESULT;
            msg.arg1 = code;
            msg.obj = message;
            handler.sendMessage(msg);
        }
    }

    public void notifyMessage(String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onMessage(message);
        } else {
            Message msg = new Message();
            msg.what = MSG_TEXT;
            msg.obj = message;
            handler.sendMessage(msg);
        }
    }
}
