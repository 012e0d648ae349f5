package unnamed;

import com.baidu.bdgame.sdk.core.MainThreadCallback;

/** Delivers a result on the main thread, where MainThreadCallback calls its callback at once. */
public class PostResultRunnable implements Runnable {
	private final MainThreadCallback callback;
	private final int code;
	private final String desc;
	private final Object data;

	public PostResultRunnable(MainThreadCallback callback, int code, String desc, Object data) {
		this.callback = callback;
		this.code = code;
		this.desc = desc;
		this.data = data;
	}

	public void run() {
		callback.onResult(code, desc, data);
	}
}
