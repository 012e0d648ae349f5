/*
 * Callable that reads the passport config from the SdkCore2 singleton when it runs, so the value
 * is taken at call time rather than at construction.
 */
package unnamed;

import android.content.Context;

import com.baidu.bdgame.sdk.core.SdkCore2;

import java.util.concurrent.Callable;

/** The passport settings of the last handshake (null before one). */
public class PassportSettingsTask implements Callable<Object> {
	public PassportSettingsTask(Context context) {
	}

	public Object call() {
		return SdkCore2.getInstance().getPassportConfig();
	}
}
