/*
 * Wraps a result callback and maps the answer to a Boolean. Only a zero code with data equal to
 * the string "1" gives TRUE; any other data, including null, gives FALSE. With a null wrapped
 * callback the result is dropped.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.PlatformConfig;
import com.baidu.bdgame.sdk.core.ResultCallback;

/**
 * Turns the Task_IsOpen value into a Boolean: TRUE only for "1".
 */
public class TaskOpenCallback implements ResultCallback {
    private ResultCallback callback;

    public TaskOpenCallback(PlatformConfig config, ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int code, String desc, Object data) {
        if (callback != null)
            callback.onResult(code, desc, Boolean.valueOf(code == 0 && "1".equals(data)));
    }
}
