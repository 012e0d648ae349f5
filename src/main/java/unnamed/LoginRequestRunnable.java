/*
 * Checks for cancellation only after the requests succeed, and always runs the logged-in step
 * before finish; a failed request run skips both steps.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.LoginRequestTask;

/**
 * Runs the init requests of a LoginRequestTask on the init executor; when they succeed and the
 * task is not cancelled, the callback is prepared and started.
 */
public class LoginRequestRunnable implements Runnable {
	private final LoginRequestTask task;

	public LoginRequestRunnable(LoginRequestTask task) {
		this.task = task;
	}

	public void run() {
		if (LoginRequestTask.runRequests(task) && !LoginRequestTask.checkCancelled(task)) {
			LoginRequestTask.triggerLoggedIn(task);
			LoginRequestTask.triggerFinish(task);
		}
	}
}
