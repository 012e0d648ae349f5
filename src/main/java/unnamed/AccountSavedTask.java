/*
 * A Callable that returns a boxed Boolean, so that AccountManager's isSaved check for one login
 * type can run through an executor or a future.
 */
package unnamed;

import android.content.Context;

import com.baidu.bdgame.sdk.core.AccountManager;

import java.util.concurrent.Callable;

/** Whether an account of one login type is saved. */
public class AccountSavedTask implements Callable<Object> {
	private final Context context;
	private final int type;

	public AccountSavedTask(Context context, int type) {
		this.context = context;
		this.type = type;
	}

	public Object call() {
		return Boolean.valueOf(AccountManager.getInstance().isSaved(context, type));
	}
}
