/*
 * Handles the payer's result message on the main thread. It reads the status and memo fields from
 * the message text and reports a code and the memo to the task's callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.bdgame.sdk.core.AlipayPayTask;
import com.baidu.bdgame.sdk.core.PayCallback;

/**
 * Turns the payer's answer "resultStatus={code};memo={text};…" into a pay result: 9000 paid,
 * 8000 still being processed (submitted), anything else (or no status) failed.
 */
public class PayResultHandler extends Handler {
    private final AlipayPayTask task;

    public PayResultHandler(AlipayPayTask task) {
        // Bound to the main looper, so handleMessage runs there whichever thread sends the
        // message.
        super(Looper.getMainLooper());
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        // String.valueOf turns a null obj into "null", which has no fields, so that case maps to
        // failed with a null memo.
        String result = String.valueOf(msg.obj);
        String status = field(result, "resultStatus");
        int code = "9000".equals(status) ? PayCallback.CODE_SUCCESS
                : "8000".equals(status) ? PayCallback.CODE_SUBMITTED : PayCallback.CODE_FAILED;
        AlipayPayTask.getCallback(task).notifyResult(code, field(result, "memo"));
    }

    private static String field(String result, String key) {
        int start = result.indexOf(key + "={");
        if (start < 0) {
            return null;
        }
        // For "resultStatus={9000};memo={ok}" the key is found at 0, and skipping 12 + 2
        // characters gives 14. The next '}' is at 18, so substring(14, 18) is "9000". A value
        // without a closing brace gives null.
        start += key.length() + 2;
        int end = result.indexOf('}', start);
        return end < 0 ? null : result.substring(start, end);
    }
}
