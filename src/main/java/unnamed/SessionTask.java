/*
 * On call, asks AccountManager to save the session's account with the stored context and returns
 * the boolean outcome boxed, as Callable<Object> needs an object result.
 */
package unnamed;

import android.content.Context;

import com.baidu.bdgame.sdk.core.AccountManager;
import com.baidu.bdgame.sdk.core.UserSession;

import java.util.concurrent.Callable;

/** Saves the session's account again after the session changed. */
public class SessionTask implements Callable<Object> {
	private final Context context;
	private final UserSession session;

	public SessionTask(Context context, UserSession session) {
		this.context = context;
		this.session = session;
	}

	public Object call() {
		return Boolean.valueOf(AccountManager.getInstance().saveAccount(context, session));
	}
}
