package unnamed;

import com.baidu.bdgame.sdk.core.BaseCallback;

public class PostCompleteTask implements Runnable {
	private final BaseCallback callback;

	public PostCompleteTask(BaseCallback callback) {
		this.callback = callback;
	}

	public void run() {
		callback.onPrepare(BaseCallback.getContext(callback));
	}
}
