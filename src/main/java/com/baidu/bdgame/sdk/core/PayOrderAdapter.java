/*
 * Shows a paged list of payment orders for the current month. loadData requests a page of
 * PAGE_SIZE orders from BdGameApi.queryOrderPage with an OrderLoadCallback. The static notifyItem
 * passes a page to addPage, and the hasRows and parseItems overrides cast the untyped page to
 * PayOrderPage. Tapping a row toggles a single expanded row, tracked in selectedPosition and
 * redrawn for every row. Loading-state changes are forwarded to an optional LoadingListener.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.Date;
import java.util.List;

import unnamed.OrderLoadCallback;
import unnamed.OrderViewHolder;

public class PayOrderAdapter extends PagedListAdapter {
	/**
	 * Number of orders requested per page. It is also the row count above which an empty page
	 * shows the no-more-pages toast.
	 */
	private static final int PAGE_SIZE = 20;
	/**
	 * -1 means no row is expanded, so at most one row is expanded at a time.
	 */
	private int selectedPosition = -1; 

	public PayOrderAdapter(Context context) {
		super(context);
	}

	@Override
	protected View createItemView() {
		LayoutInflater mInflater = LayoutInflater.from(getContext());
		return mInflater.inflate(ResourceUtil.getLayoutId(getContext(), "bdp_adapter_pay_order_detail"), null);
	}

	@Override
	protected ItemViewHolder createViewHolder(View view) {
		OrderViewHolder holder = new OrderViewHolder(this, null);
		holder.bindView(view);
		holder.attachListener(view, this);
		return holder;
	}

	protected List getItemList(PayOrderPage page) {
		return page.getOrders();
	}

	@Override
	public void onPositionSelected(int position) {
		// Selecting the expanded row again collapses it
		if (selectedPosition == position) {
			selectedPosition = -1;
		} else {
			selectedPosition = position;
		}
		// A full redraw is needed so the previously expanded row collapses as well.
		notifyDataSetChanged();
		super.onPositionSelected(position);
	}

	protected void bindOrderRow(int position, OrderRecord order, ItemViewHolder holder) {
		Date date = null;
		if (order != null) {
			OrderViewHolder orderHolder = (OrderViewHolder) holder;
			OrderViewHolder.getOrderNoView(orderHolder).setText(order.getOrderId());
			OrderViewHolder.getAmountView(orderHolder).setText(order.getAmount());
			// Parsed with one pattern and shown with another. If parsing yields null, the date
			// view is left unchanged.
			date = DateUtils.parse(order.getCreateTime(), "yyyyMMdd HH:mm:ss");
			if (date != null) {
				OrderViewHolder.getDateView(orderHolder).setText(DateUtils.format(date, "yyyy.M.d HH:mm"));
			}
			OrderViewHolder.getStatusIcon(orderHolder).setVisibility(View.VISIBLE);
			// Status "0", "1" and "2" select the init, success and fail icons. Any other value,
			// null included, hides the icon but keeps its space.
			if ("0".equals(order.getStatus())) {
				OrderViewHolder.getStatusIcon(orderHolder).setImageResource(ResourceUtil.getDrawableId(getContext(), "bdp_icon_pay_order_list_init"));
			} else if ("1".equals(order.getStatus())) {
				OrderViewHolder.getStatusIcon(orderHolder).setImageResource(ResourceUtil.getDrawableId(getContext(), "bdp_icon_pay_order_list_success"));
			} else if ("2".equals(order.getStatus())) {
				OrderViewHolder.getStatusIcon(orderHolder).setImageResource(ResourceUtil.getDrawableId(getContext(), "bdp_icon_pay_order_list_fail"));
			} else {
				OrderViewHolder.getStatusIcon(orderHolder).setVisibility(View.INVISIBLE);
			}
			OrderViewHolder.getProductView(orderHolder).setText(order.getProductName());
			OrderViewHolder.getChannelView(orderHolder).setText(order.getChannelName());
			OrderViewHolder.getRemarkView(orderHolder).setText(order.getRemark());
			OrderViewHolder.getRowView(orderHolder).setTag(order);
			// The expanded row keeps its summary INVISIBLE, so the summary still takes up layout
			// space. Collapsed rows use GONE, so the detail panel takes none.
			if (position == selectedPosition) {
				OrderViewHolder.getDetailPanel(orderHolder).setVisibility(View.VISIBLE);
				OrderViewHolder.getSummaryPanel(orderHolder).setVisibility(View.INVISIBLE);
				OrderViewHolder.getArrowView(orderHolder).setVisibility(View.VISIBLE);
			} else {
				OrderViewHolder.getDetailPanel(orderHolder).setVisibility(View.GONE);
				OrderViewHolder.getSummaryPanel(orderHolder).setVisibility(View.VISIBLE);
				OrderViewHolder.getArrowView(orderHolder).setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	protected void bindItem(int pos, Object item, ItemViewHolder h) {
		bindOrderRow(pos, (OrderRecord) item, h);
	}

	private LoadingListener listener3;

	public static void notifyItem(PayOrderAdapter adapter, Object page) {
		adapter.addPage(page);
	}

	public void setListener(LoadingListener listener) {
		listener3 = listener;
	}

	@Override
	protected void resetHolder(ItemViewHolder holder) {
	}

	@Override
	protected void onLoadingChanged(boolean finished) {
		if (listener3 != null) {
			listener3.onLoadingChanged(finished);
		}
	}

	@Override
	protected boolean hasRows(Object page) {
		return validatePage((PayOrderPage) page);
	}

	protected boolean validatePage(PayOrderPage page) {
		boolean result = false;
		// A page has rows only when it is non-null and its order list is non-empty. Example: an
		// empty page after 21 or more loaded rows shows the toast, while after 20 or fewer it
		// returns false quietly.
		if (page != null && page.getOrders() != null && page.getOrders().size() > 0) {
			result = true;
		}
		if (!result && getCount() > PAGE_SIZE) {
			ToastUtil.show(getContext(), ResourceUtil.getStringId(getContext(), "bdp_amazing_loading_no_more_page"));
		}
		return result;
	}

	@Override
	protected List parseItems(Object page) {
		return getItemList((PayOrderPage) page);
	}

	@Override
	protected void loadData(int pageNo) {
		// Every page number queries the current month as yyyyMM, and "7" is passed through
		// unchanged.
		String dateStr = DateUtils.format(new Date(), "yyyyMM");
		boolean r = BdGameApi.queryOrderPage(getContext(), "7", dateStr, PAGE_SIZE, pageNo, new OrderLoadCallback(this));
		// On a false return the token-invalid toast is shown and onLoadFailed reports the failure
		// to the base class.
		if(!r){
			ToastUtil.show(getContext(), ResourceUtil.getStringId(getContext(), "bdp_error_token_invalid"));
			onLoadFailed();
		}
	}
}
