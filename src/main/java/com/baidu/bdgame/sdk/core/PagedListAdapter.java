/*
 * Paged adapter over one flat item list. Subclasses turn each loaded page into items, create and
 * bind row views through ItemViewHolder, and decide whether more pages remain. The section methods
 * report section 0 and no section array. Row clicks go from ItemViewHolder to onPositionSelected,
 * which looks up the item and passes it to the ItemSelectionListener.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class PagedListAdapter extends SectionListAdapter implements ItemPositionListener {
	
	protected List items = new ArrayList();
	
	private ItemSelectionListener listener;
	
	public PagedListAdapter(Context context) {
		super(context);
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	protected void bindSectionHeader(View view, int section, boolean flag) {
		
	}

	@Override
	public void bindView(View view, int section, int position) {
		
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int section) {
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View newItemView(int position, View view, ViewGroup parent) {
		ItemViewHolder holder = null;
		// A recycled view reuses the holder stored in its tag and resets it before binding again;
		// a new view gets a new holder.
		if (view == null) {
			view = createItemView();
			holder = createViewHolder(view);
			view.setTag(holder);
		}
		else {
			holder = (ItemViewHolder) view.getTag();
			resetHolder(holder);
		}
		// The position is set before binding, so clicks report the row currently shown.
		holder.setPosition(position);
		bindItem(position, getItem(position), holder);
		return view;
	}
	
	protected abstract boolean hasRows(Object result);

	protected abstract View createItemView();

	protected abstract void resetHolder(ItemViewHolder holder);

	protected abstract ItemViewHolder createViewHolder(View view);

	protected abstract List parseItems(Object result);
	
	protected abstract void bindItem(int position, Object item, ItemViewHolder holder);
	
	public void setListener(ItemSelectionListener listener) {
		this.listener = listener;
	}
	
	@Override
	protected void clearData() {
		// Emptiness is checked before clearing, so the empty state and the refresh are signalled
		// only if rows actually disappeared.
		boolean empty = isEmpty();
		items.clear();
		
		if (!empty) {
			onLoadingChanged(true);
			notifyDataSetChanged();
		}
	}
	
	protected void onLoadFailed() {
		failLoading();
	}

	protected void addPage(Object data) {
		List pageData = parseItems(data);
		if (pageData != null) {
			items.addAll(pageData);
		}
		nextPage();
		// hasRows decides whether another page is requested. If not, loading finishes, and the
		// empty state is signalled when no items have been collected at all.
		if (hasRows(data)) {
			startLoading();
		}
		else {
			finishLoading();
			if (getCount() == 0) {
				onLoadingChanged(true);
			}
		}
		notifyDataSetChanged();
	}

	
	@Override
	public void onPositionSelected(int position) {
		if (listener != null) {
			// Ignores positions at or beyond the current size, such as a click on a row from
			// before a removal.
			if (position < items.size()) {
				listener.onItemSelected(items.get(position));
			}
		}
	}
	
	public void removeItem(Object item) {
	    boolean ret = items.remove(item);
	    // The empty state is signalled whenever the list is empty after the call, even if the item
	    // was not found; the refresh happens only when something was removed.
	    if (getCount() == 0) {
	        onLoadingChanged(true);
	    }
	    if (ret) {
	        notifyDataSetChanged();
	    }
	}
	
	public void addItem(Object item) {
        boolean empty = isEmpty();
        items.add(item);
        // Leaving the empty state is signalled only when this add fills an empty list.
        if (empty) {
            onLoadingChanged(false);
        }
        notifyDataSetChanged();
    }
}
