/*
 * Adds nothing to MainThreadCallback; the given callback is passed to it unchanged.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.MainThreadCallback;
import com.baidu.bdgame.sdk.core.ResultCallback;

/** Hands the coin balance (PayAmountInfo) to the callback on the main thread. */
public class AccountStatusCallback extends MainThreadCallback {
	public AccountStatusCallback(ResultCallback callback) {
		super(callback);
	}
}
