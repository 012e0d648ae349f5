/*
 * Runnable that triggers the callback's start dispatch on whichever thread runs it.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BaseCallback;

public class PostStartTask implements Runnable {
	private final BaseCallback callback;

	public PostStartTask(BaseCallback callback) {
		this.callback = callback;
	}

	public void run() {
		BaseCallback.dispatchStart(callback);
	}
}
