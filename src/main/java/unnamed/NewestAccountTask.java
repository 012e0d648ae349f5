/*
 * Wraps the saved-account lookup as a Callable so it can run on an executor, using the context
 * given at construction.
 */
package unnamed;

import android.content.Context;

import com.baidu.bdgame.sdk.core.AccountManager;

import java.util.concurrent.Callable;

/** The newest saved account (null when none). */
public class NewestAccountTask implements Callable<Object> {
	private final Context context;

	public NewestAccountTask(Context context) {
		this.context = context;
	}

	public Object call() {
		return AccountManager.getInstance().getAccountInfo(context);
	}
}
