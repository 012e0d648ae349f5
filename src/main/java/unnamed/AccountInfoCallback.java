/*
 * Adds nothing to MainThreadCallback; the given callback is passed to it unchanged.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.MainThreadCallback;
import com.baidu.bdgame.sdk.core.ResultCallback;

/** Hands the pay center's account check (PayResult) to the callback on the main thread. */
public class AccountInfoCallback extends MainThreadCallback {
	public AccountInfoCallback(ResultCallback callback) {
		super(callback);
	}
}
