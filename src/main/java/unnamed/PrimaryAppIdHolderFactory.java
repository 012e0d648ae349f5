/*
 * Factory that never builds a holder.
 */
package unnamed;

import android.content.Context;

import com.baidu.bdgame.sdk.core.AppIdHolder;

/**
 * TaskRunner's primary holder slot. The SDK defines no holder kind for it, so it creates nothing
 * and the runner skips it.
 */
public class PrimaryAppIdHolderFactory implements AppIdHolderFactory {
    @Override
    public AppIdHolder create(Context context) {
        // Null is the signal to skip this slot, so every caller must handle a null holder.
        return null;
    }
}
