/*
 * Captures the code, description and data reference at construction so the task can be queued.
 * Each run makes one onResult call with exactly those values.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.ResultCallback;

/** Delivers a result to its callback; MainThreadCallback and LoginCallback post it to the main thread. */
public class PostResultRunnable implements Runnable {
	private final ResultCallback callback;
	private final int code;
	private final String desc;
	private final Object data;

	public PostResultRunnable(ResultCallback callback, int code, String desc, Object data) {
		this.callback = callback;
		this.code = code;
		this.desc = desc;
		this.data = data;
	}

	public void run() {
		callback.onResult(code, desc, data);
	}
}
