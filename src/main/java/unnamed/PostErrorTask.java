/*
 * Runnable that carries an error code and message and hands them to the callback's error dispatch
 * on whichever thread runs it.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BaseCallback;

public class PostErrorTask implements Runnable {
	private final BaseCallback callback;
	private final int code;
	private final String message;

	public PostErrorTask(BaseCallback callback, int code, String message) {
		this.callback = callback;
		this.code = code;
		this.message = message;
	}

	public void run() {
		BaseCallback.dispatchError(callback, code, message);
	}
}
