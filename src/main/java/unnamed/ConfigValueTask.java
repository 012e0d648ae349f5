/*
 * BaseCallback whose start step submits the config lookup for the key and whose error step passes
 * the code and message on with null data; finish and cancel do nothing.
 */
package unnamed;

import android.content.Context;

import com.baidu.bdgame.sdk.core.BaseCallback;
import com.baidu.bdgame.sdk.core.PlatformConfig;
import com.baidu.bdgame.sdk.core.ResultCallback;

/**
 * Looks up one basic-settings value once LoginRequestTask has a session; the value (a String)
 * goes to the callback.
 */
public class ConfigValueTask extends BaseCallback {
    private PlatformConfig config;
    private String key;
    private ResultCallback callback;

    public ConfigValueTask(PlatformConfig config, Context context, String key, ResultCallback callback) {
        super(context);
        this.config = config;
        this.key = key;
        this.callback = callback;
    }

    @Override
    protected void onStart(Context context) {
        // The callback goes straight to submitTask, so the value reaches it from that job, not
        // from this class.
        PlatformConfig.submitTask(config, context, key, callback);
    }

    @Override
    protected void onError(Context context, int code, String message) {
        callback.onResult(code, message, null);
    }

    @Override
    protected void onFinish(Context context) {
    }

    @Override
    public void cancel() {
    }
}
