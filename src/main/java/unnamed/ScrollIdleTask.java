/*
 * A Runnable that calls the adapter's static notifyDataChanged each time it runs, for the adapter
 * given at construction.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.SectionListAdapter;

/**
 * Redraws the list once its scrolling has stopped.
 */
public class ScrollIdleTask implements Runnable {
    private final SectionListAdapter adapter;

    public ScrollIdleTask(SectionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        SectionListAdapter.notifyDataChanged(adapter);
    }
}
