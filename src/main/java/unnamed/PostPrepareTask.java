/*
 * Runnable that calls the callback's onPrepare with the context the callback itself holds.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BaseCallback;

public class PostPrepareTask implements Runnable {
	private final BaseCallback callback;

	public PostPrepareTask(BaseCallback callback) {
		this.callback = callback;
	}

	public void run() {
		callback.onPrepare(BaseCallback.getContext(callback));
	}
}
