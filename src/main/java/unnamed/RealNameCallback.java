package unnamed;

import com.baidu.bdgame.sdk.core.MainThreadCallback;
import com.baidu.bdgame.sdk.core.ResultCallback;

/** Hands the Bean91 channel's balance (PayOutcome) to the callback on the main thread. */
public class RealNameCallback extends MainThreadCallback {
	public RealNameCallback(ResultCallback callback) {
		super(callback);
	}
}
