/*
 * Adds no behaviour of its own: PostResultRunnable's run calls the LoginCallback's onResult with
 * the code, message and AuthResult.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AuthResult;
import com.baidu.bdgame.sdk.core.LoginCallback;

/**
 * Delivers a passport answer to its LoginCallback on the main thread.
 */
public class PostLoginResultTask extends PostResultRunnable {
    public PostLoginResultTask(LoginCallback callback, int code, String message, AuthResult result) {
        super(callback, code, message, result);
    }
}
