/*
 * Wraps a ResultCallback so that its onResult always runs on the main thread. A call that is
 * already on the main looper goes straight to the wrapped callback; a call from any other thread
 * is posted to a main-looper Handler as a PostResultRunnable holding this wrapper.
 */
package com.baidu.bdgame.sdk.core;

import android.os.Handler;
import android.os.Looper;

import unnamed.PostResultRunnable;

/**
 * 辅助类，保证callback在UI线程回调，包装其他回调类型即可。
 *
 */
public class MainThreadCallback implements ResultCallback {

    private ResultCallback callback;

    public MainThreadCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Static accessor that lets other classes reach the wrapped callback.
     */
    public static ResultCallback getCallback(MainThreadCallback wrapper) {
        return wrapper.callback;
    }

    public static MainThreadCallback wrap(ResultCallback callback) {
        return new MainThreadCallback(callback);
    }

    private void postResult(final int code, final String desc, final Object data) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new PostResultRunnable(this, code, desc, data));
    }

    @Override
    public void onResult(int code, String desc, Object data) {
        // With no wrapped callback, the result is dropped silently.
        if (callback == null) {
            return;
        }

        if (Looper.myLooper() != Looper.getMainLooper()) {
            postResult(code, desc, data);
        } else {
            // On the direct path, any exception from the callback is printed and swallowed, so it
            // does not reach the caller.
            try {
                callback.onResult(code, desc, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
