/*
 * Result handler for one page of pay records. A result arriving off the main looper is re-sent
 * through a main-thread wrapper, so the adapter is only touched from the main looper.
 */
package unnamed;

import android.os.Looper;

import com.baidu.bdgame.sdk.core.MainThreadCallback;
import com.baidu.bdgame.sdk.core.PayRecordAdapter;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.ToastUtil;

/**
 * Adds a loaded BeanOrderPage to the bean list, on the main thread; a failure is shown and ends
 * the loading.
 */
public class DataLoadCallback implements ResultCallback {
    private PayRecordAdapter adapter;

    public DataLoadCallback(PayRecordAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(int code, String desc, Object data) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // This object is the wrapped target; the branches below are reached only on the main
            // looper.
            MainThreadCallback.wrap(this).onResult(code, desc, data);
        } else if (code == 0) {
            PayRecordAdapter.notifyItem(adapter, data);
        } else {
            // A failure shows the description and lets the adapter end its loading state.
            ToastUtil.show(PayRecordAdapter.getContext(adapter), desc);
            PayRecordAdapter.onLoadFailed(adapter);
        }
    }
}
