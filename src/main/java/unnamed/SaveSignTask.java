/*
 * Runs AccountManager's saveUser with the stored context and token on call, then returns that same
 * token, so whoever awaits the task's result gets back the token it saved.
 */
package unnamed;

import android.content.Context;

import com.baidu.bdgame.sdk.core.AccountManager;
import com.baidu.bdgame.sdk.core.AuthToken;

import java.util.concurrent.Callable;

/** Gives the saved account of the token the token's new sign. */
public class SaveSignTask implements Callable<Object> {
	private final Context context;
	private final AuthToken token;

	public SaveSignTask(Context context, AuthToken token) {
		this.context = context;
		this.token = token;
	}

	public Object call() {
		AccountManager.getInstance().saveUser(context, token);
		return token;
	}
}
