/*
 * Passes each result straight through to the wrapped callback: the same code, description and
 * data, failures included.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.PlatformConfig;
import com.baidu.bdgame.sdk.core.ResultCallback;

/**
 * Hands the AnnounceTimeInterval value (seconds, a String) on to the announcement fetch.
 */
public class AnnounceIntervalCallback implements ResultCallback {
    private ResultCallback callback;

    public AnnounceIntervalCallback(PlatformConfig config, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int code, String desc, Object data) {
        // The callback given at construction must not be null, since it is called unconditionally.
        callback.onResult(code, desc, data);
    }
}
