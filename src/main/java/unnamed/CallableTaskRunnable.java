/*
 * Lets a CallableTask run wherever a Runnable is taken, by calling CallableTask.invokeTask on it.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.CallableTask;

public class CallableTaskRunnable implements Runnable {
	private final CallableTask task;

	public CallableTaskRunnable(CallableTask task) {
		this.task = task;
	}

	public void run() {
		CallableTask.invokeTask(task);
	}
}
