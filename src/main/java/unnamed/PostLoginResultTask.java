package unnamed;

import com.baidu.bdgame.sdk.core.AuthResult;
import com.baidu.bdgame.sdk.core.LoginCallback;

/**
 * Delivers a passport answer to its LoginCallback on the main thread.
 */
public class PostLoginResultTask implements Runnable {
    private final LoginCallback callback;
    private final int code;
    private final String message;
    private final AuthResult result;

    public PostLoginResultTask(LoginCallback callback, int code, String message, AuthResult result) {
        this.callback = callback;
        this.code = code;
        this.message = message;
        this.result = result;
    }

    @Override
    public void run() {
        callback.onResult(code, message, result);
    }
}
