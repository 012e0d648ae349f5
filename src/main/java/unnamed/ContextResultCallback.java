/*
 * Wraps another ResultCallback and forwards each result to it, guarded by the state of the context
 * captured at construction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.bdgame.sdk.core.ResultCallback;

/**
 * Hands a result on unless the activity it was asked for has finished meanwhile.
 */
public class ContextResultCallback implements ResultCallback {
    private final Context context;
    private final ResultCallback callback;

    public ContextResultCallback(Context context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        // A context that is not an Activity always forwards; for a finishing Activity the result
        // is dropped and the wrapped callback is never called.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            callback.onResult(resultCode, resultDesc, data);
        }
    }
}
