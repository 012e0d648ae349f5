/*
 * Differs from ListView only in setAdapter. An adapter that also implements
 * AbsListView.OnScrollListener is made the list's scroll listener, so it receives scroll events
 * without any extra wiring.
 */
package com.baidu.platformsdk.widget.unproguard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose adapter, when it listens to scrolling (paged lists load their next page at the
 * end), gets the scroll events.
 */
public class AmazingListView extends ListView {

    public AmazingListView(Context context) {
        super(context);
    }

    public AmazingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof AbsListView.OnScrollListener) {
            // This replaces any scroll listener set earlier. An adapter of another kind leaves the
            // current scroll listener in place.
            setOnScrollListener((AbsListView.OnScrollListener) adapter);
        }
    }

    /**
     * Called by the adapter on each scroll. These lists have no pinned section header, so there
     * is nothing to move.
     */
    public void updateFirstVisibleItem(int firstVisibleItem) {
    }
}
