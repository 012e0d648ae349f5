/*
 * On call, asks AccountManager for the stored records of the given type, using the stored context,
 * and returns them unchanged as the task's result.
 */
package unnamed;

import android.content.Context;

import com.baidu.bdgame.sdk.core.AccountManager;

import java.util.concurrent.Callable;

/** The saved accounts of one login type. */
public class SavedAccountsTask implements Callable<Object> {
	private final Context context;
	private final int type;

	public SavedAccountsTask(Context context, int type) {
		this.context = context;
		this.type = type;
	}

	public Object call() {
		return AccountManager.getInstance().getRecords(context, type);
	}
}
