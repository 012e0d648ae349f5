/*
 * Runnable holding one pay request. When run, it reads the request's context and notify mode and
 * submits a TagEntry built from that mode to StatsUploader.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BasePayRequest;
import com.baidu.bdgame.sdk.core.StatsUploader;
import com.baidu.bdgame.sdk.core.TagEntry;

/** After a pay request succeeded: records its notify mode as a usage tag. */
public class PayNotifyRunnable implements Runnable {
	private final BasePayRequest request;

	public PayNotifyRunnable(BasePayRequest request) {
		this.request = request;
	}

	public void run() {
		StatsUploader.submit(BasePayRequest.contextOf(request), TagEntry.create(BasePayRequest.notifyModeOf(request)));
	}
}
