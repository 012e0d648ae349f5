/*
 * Base list adapter that loads data in pages, follows the scroll state and marks section headers
 * and row positions; subclasses supply the views, the sections and loadData. refresh clears the
 * data, resets pageNumber to 0, marks loading and requests page 1. When the last row is drawn
 * while loading is still true, getView clears the flag and requests pageNumber + 1. pageNumber
 * advances only through nextPage, so a request repeats the same page unless nextPage was called
 * after the previous load. Listeners hear of starts, finishes and failures through startLoading,
 * finishLoading and failLoading.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import com.baidu.platformsdk.widget.unproguard.AmazingListView;

import unnamed.LoadHandler;
import unnamed.ScrollIdleTask;

public abstract class SectionListAdapter extends BaseAdapter implements
        AbsListView.OnScrollListener, SectionIndexer {

    // 空状态
    public static final int STATE_EMPTY = 0;
    // 正常状态
    public static final int STATE_NORMAL = 1;
    // 最后一个状态
    public static final int STATE_LAST = 2;
    
    public static final String CLASS_NAME = SectionListAdapter.class.getSimpleName();
    
    ListLoadListener listener;
    public int pageNumber = 0;
    int pageSize = 0;
    boolean loading = false;
    /**
     * Last scroll state reported by the list, starting idle.
     */
    int scrollState = SCROLL_STATE_IDLE;
    private Handler handler = new LoadHandler(this);
    
    private Context context;
    
    public SectionListAdapter(Context context) {
        this.context = context;
    }
    
    private void callNotifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
    
    /**
     * Static wrappers that reach the base adapter's notify methods from outside.
     */
    public static void notifyDataChanged(SectionListAdapter adapter) {
        adapter.callNotifyDataSetChanged();
    }
    
    private void callNotifyDataSetInvalidated() {
        super.notifyDataSetInvalidated();
    }
    
    public static void invalidateData(SectionListAdapter adapter) {
        adapter.callNotifyDataSetInvalidated();
    }
    
    /**
     * @param position
     * @return 本项再列表中的位置
     */
    protected ItemPosition getItemPosition(int position) {
        // A lone row is Single even at position 0; with 3 rows, 0 is Top, 2 is Bottom and 1 is
        // Middle.
        int count = getCount();
        if (count == 1) {
            return ItemPosition.Single;
        } else if (position == 0) {
            return ItemPosition.Top;
        } else if (position + 1 == count) {
            return ItemPosition.Bottom;
        } else {
            return ItemPosition.Middle;
        }
    }
    
    /**
     * @param position
     * @return 本项的背景资源
     */
    protected int getItemBackground(ItemPosition position) {
        // Every position gets the same drawable here; subclasses override this to vary it by
        // ItemPosition.
        return ResourceUtil.getDrawableId(context, "bdp_white");
    }
    
    public abstract View newItemView(int position, View convertView, ViewGroup parent);
    
    public abstract void bindView(View view, final int position, int itemType);
    
    /**
     * 设置列表项的背景
     * @param view 列表项视图
     * @param position item的位置
     * @param itemPosition 项在列表中的位置
     */
    protected void setItemBackground(View view, int position, ItemPosition itemPosition) {
        if (view != null) {
            view.setBackgroundResource(getItemBackground(itemPosition));
        }
    }
    
    protected abstract void bindSectionHeader(View view, int position,
            boolean displaySectionHeader);
    
    @Override
    public abstract int getPositionForSection(int section);
    
    @Override
    public abstract int getSectionForPosition(int position);
    
    @Override
    public abstract Object[] getSections();
    
    public void setListener(ListLoadListener listener) {
        this.listener = listener;
    }
    
    protected abstract void onLoadingChanged(boolean isLoading);
    
    protected abstract void clearData();
    
    protected abstract void loadData(int pageNo);
    
    /**
     * @param position
     * @return 项类型
     */
    public int getItemType(int position) {
        // A negative position or an empty list gives STATE_EMPTY before any section lookup.
        if (position < 0 || getCount() == 0) {
            return STATE_EMPTY;
        }
        int section = getSectionForPosition(position);
        int last = getPositionForSection(section + 1);
        // The row just before the next section's first position is LAST; e.g. section 0 covering 0
        // to 4 with section 1 starting at 5 makes position 4 LAST. When the next section's
        // position is -1, every row is NORMAL.
        if (last == -1 || position != last - 1) {
            return STATE_NORMAL;
        } else {
            return STATE_LAST;
        }
        
    }
    
    protected Context getContext() {
        return context;
    }
    
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getScrollState() {
        return scrollState;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View viewContains;
        viewContains = newItemView(position, convertView, parent);
        // Fires only when the last row is drawn while loading is true, and clears the flag first
        // so that further redraws do not request again.
        if (position == getCount() - 1 && loading) {
            this.loading = false;
            requestPage(this.pageNumber + 1);
        }
        // A header shows only on a section's first row, where the section's start position equals
        // this position.
        final boolean displaySectionHeader = getPositionForSection(getSectionForPosition(position)) == position ? true
                : false;
        bindSectionHeader(viewContains, position, displaySectionHeader);

        setItemBackground(viewContains, position, getItemPosition(position));
		
        return viewContains;
    }

    /**
     * 重置页数
     */
    public void resetPage() {
        pageNumber = 0;
    }
    
    /**
     * 请求页面
     * @param pageNo 请求页面的页数
     */
    public void requestPage(int pageNo) {
        // Every request reports onLoadingChanged(false) before asking the subclass for the page.
        onLoadingChanged(false);
        loadData(pageNo);
    }
    
    /**
     * 加载完成
     */
    public void finishLoading() {
        loading = false;
        if (listener != null) {
            listener.onLoadFinish();
        }
    }

    /**
     * 加载失败
     */
    public void failLoading() {
        loading = false;
        if (listener != null) {
            listener.onLoadFail();
        }
    }
    
    /**
     * 开始加载
     */
    public void startLoading() {
        loading = true;
        if (listener != null) {
            listener.onLoadStart();
        }
    }
    
    /**
     * 下一页
     */
    public void nextPage() {
        pageNumber++;
    }

    /**
     * 刷新列表
     */
    public void refresh() {
        clearData();
        // Data is cleared and the list notified before the page resets; startLoading tells the
        // listener before page 1 is requested.
        notifyDataSetChanged();
        resetPage();
        startLoading();
        requestPage(pageNumber+1);
    }
    
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
    
    @Override
    public void notifyDataSetInvalidated() {
        super.notifyDataSetInvalidated();
    }
    
    @Override
    public void onScroll(AbsListView view,
            int firstVisibleItem,
            int visibleItemCount,
            int totalItemCount) {
        // Only an AmazingListView is told about the first visible item; other lists are ignored.
        if (view instanceof AmazingListView) {
            ((AmazingListView) view).updateFirstVisibleItem(firstVisibleItem);
        }
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A ScrollIdleTask is posted only on a change into idle, so repeated idle reports post
        // nothing.
        if (scrollState != this.scrollState) {
            if (scrollState == SCROLL_STATE_IDLE) {
                // The state is stored before posting, so getScrollState already reports idle when
                // the posted task runs.
                this.scrollState = scrollState;
                view.post(
                        new ScrollIdleTask(
                                this));
            }
        }
        this.scrollState = scrollState;
    }
    
}
