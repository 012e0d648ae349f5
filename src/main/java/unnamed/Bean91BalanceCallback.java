/*
 * Adds no code of its own to MainThreadCallback; all forwarding comes from that class.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.MainThreadCallback;
import com.baidu.bdgame.sdk.core.ResultCallback;

/** Hands the Bean91 channel's balance (PayOutcome) to the callback on the main thread. */
public class Bean91BalanceCallback extends MainThreadCallback {
	public Bean91BalanceCallback(ResultCallback callback) {
		super(callback);
	}
}
