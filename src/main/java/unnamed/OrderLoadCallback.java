/*
 * Handles each page-load result for the order adapter. Adapter work is done only when the call
 * arrives on the main looper.
 */
package unnamed;

import android.os.Looper;

import com.baidu.bdgame.sdk.core.MainThreadCallback;
import com.baidu.bdgame.sdk.core.PayOrderAdapter;
import com.baidu.bdgame.sdk.core.ResultCallback;

/**
 * Adds a loaded PayOrderPage to the order list, on the main thread; a failure ends the loading.
 */
public class OrderLoadCallback implements ResultCallback {
    private PayOrderAdapter adapter;

    public OrderLoadCallback(PayOrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(int code, String desc, Object data) {
        // A result that arrives on another thread is handed to MainThreadCallback.wrap(this)
        // instead, so the two adapter branches below run only on the main looper.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainThreadCallback.wrap(this).onResult(code, desc, data);
        } else if (code == 0) {
            PayOrderAdapter.notifyItem(adapter, data);
        } else {
            adapter.failLoading();
        }
    }
}
