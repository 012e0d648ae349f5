/*
 * Moves list refreshes onto the main looper, so any thread may send a message; the message content
 * is ignored, and every message triggers one refresh.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.bdgame.sdk.core.SectionListAdapter;

/**
 * Redraws the list on the main thread when a message arrives.
 */
public class LoadHandler extends Handler {
    private final SectionListAdapter adapter;

    public LoadHandler(SectionListAdapter adapter) {
        super(Looper.getMainLooper());
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        SectionListAdapter.notifyDataChanged(adapter);
    }
}
