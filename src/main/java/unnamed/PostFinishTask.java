/*
 * Runnable that triggers the callback's finish dispatch on whichever thread runs it.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BaseCallback;

public class PostFinishTask implements Runnable {
	private final BaseCallback callback;

	public PostFinishTask(BaseCallback callback) {
		this.callback = callback;
	}

	public void run() {
		BaseCallback.dispatchFinish(callback);
	}
}
