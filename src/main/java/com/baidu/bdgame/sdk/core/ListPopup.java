/*
 * Dropdown popup that hosts an AmazingListView and sizes itself to its anchor on every
 * showAsDropDown call. It is as wide as the anchor and three anchor heights tall. The adapter and
 * the item-selected listener are passed through to the list view.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import com.baidu.platformsdk.widget.unproguard.AmazingListView;

public class ListPopup extends PopupWindow {
    private final int visibleItemCount = 3;

    private Context context;

    private AmazingListView listView;

    private AdapterView.OnItemSelectedListener itemSelectedListener;

    public static ListPopup create(Context context) {
        return new ListPopup(context);
    }

    private ListPopup(Context context) {
        super(context);
        this.context = context;
        initPopup();
    }

    private void initPopup() {
        // Focusable and outside-touchable, so the popup takes key input and touches outside it can
        // dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        createListView();
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
        listView.setOnItemSelectedListener(listener);
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    /**
     * Runs before each show, so a resized anchor is measured again. Example: an anchor 120 px tall
     * gives a popup 360 px tall.
     */
    private void updateSize(View anchor) {
        setWidth(anchor.getWidth());
        setHeight(anchor.getHeight() * visibleItemCount);
    }

    @Override
    public void showAsDropDown(View anchor) {
        updateSize(anchor);
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        updateSize(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    private void createListView() {
        listView = new AmazingListView(context);
        if (itemSelectedListener != null) {
            listView.setOnItemSelectedListener(itemSelectedListener);
        }
        setContentView(listView);
    }
}
