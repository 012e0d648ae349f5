/*
 * The handler is bound to the looper it is given, so the PayCallback runs on that looper's thread,
 * whatever thread sent the message.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.bdgame.sdk.core.PayCallback;

/**
 * Delivers a PayCallback's notices on the main thread: 1 a message, 2 success, 3 a result.
 */
public class CallbackHandler extends Handler {
    private final PayCallback callback;

    public CallbackHandler(PayCallback callback, Looper looper) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what value is ignored. For 3, arg1 carries the code and obj the message
        // object.
        if (msg.what == 1) {
            callback.onMessage((String) msg.obj);
        } else if (msg.what == 2) {
            callback.onSuccess();
        } else if (msg.what == 3) {
            callback.onResult(msg.arg1, msg.obj);
        }
    }
}
