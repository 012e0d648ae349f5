/*
 * A single-method interface, so any small class can stand in as a holder source.
 */
package unnamed;

import android.content.Context;

import com.baidu.bdgame.sdk.core.AppIdHolder;

/**
 * Makes one AppIdHolder for TaskRunner, or null when there is none to run.
 */
public interface AppIdHolderFactory {
    AppIdHolder create(Context context);
}
