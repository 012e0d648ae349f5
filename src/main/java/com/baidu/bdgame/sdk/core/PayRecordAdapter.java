/*
 * Shows a paged list of orders for the current month, 20 rows per page. loadData requests a page
 * through BdGameApi with a DataLoadCallback. hasRows and parseItems then check and unwrap each
 * BeanOrderPage, and bindItem fills one row's channel, date, serial, label, content and signed
 * amount. Tapping a row toggles it between a simple and an expanded layout, with at most one row
 * expanded at a time. The static methods let other code get the adapter's context, add a page or
 * report a failed load.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.Date;
import java.util.List;

import unnamed.DataLoadCallback;
import unnamed.BeanDetailViewHolder;

public class PayRecordAdapter extends PagedListAdapter {

	private static final int PAGE_SIZE = 20;
	private LoadingListener l;

	/**
	 * Index of the expanded row; -1 means every row is collapsed.
	 */
	private int selectedPosition = -1;

	public PayRecordAdapter(Context context) {
		super(context);
	}

	@Override
	protected View createItemView() {
		final LayoutInflater inflater = LayoutInflater.from(getContext());
		final View layout = inflater.inflate(ResourceUtil.getLayoutId(getContext(), "bdp_adapter_pay_baidu_bean_detail"), null);
		return layout;
	}

	@Override
	protected ItemViewHolder createViewHolder(final View convertView) {
		final BeanDetailViewHolder holder = new BeanDetailViewHolder(this, null);
		holder.bindView(convertView);
		holder.attachListener(convertView, this);
		return holder;
	}

	protected List extractList(final BeanOrderPage data) {
		return data.getOrderList();
	}

	protected void bindItem(final int position, final BeanOrder data, final ItemViewHolder holder) {
		if (data != null) {
			BeanDetailViewHolder itemHolder = (BeanDetailViewHolder) holder;
			String symbol = "";
			BeanDetailViewHolder.getChannel(itemHolder).setText(data.getChannel());

			// The stored timestamp is shown without seconds and without leading zeros on month and
			// day. If parsing yields null, the date view is left untouched.
			Date payDate = DateUtils.parse(data.getStartDateTime(),
					"yyyyMMdd HH:mm:ss");
			if (payDate != null) {
				BeanDetailViewHolder.getDate(itemHolder).setText(DateUtils.format(payDate, "yyyy.M.d HH:mm"));
			}

			BeanDetailViewHolder.getSerial(itemHolder).setText(data.getOrderSerial());

			// Types 1 and 8 are recharges shown with "+", and types 2 and 4 are spends shown with
			// "-". Any other type gets no sign and an empty label and content.
			if (data.getOrderType() == 1 || data.getOrderType() == 8) {
				BeanDetailViewHolder.getLabel(itemHolder).setText(ResourceUtil.getStringId(getContext(), "bdp_paycenter_order_list_recharge_money_label"));
				BeanDetailViewHolder.getContent(itemHolder).setText(getContext().getString(ResourceUtil.getStringId(getContext(), "bdp_paycenter_order_list_recharge_money"), data.getOrderMoney()));
				symbol = "+";
			} else if (data.getOrderType() == 2 || data.getOrderType() == 4) {
				BeanDetailViewHolder.getLabel(itemHolder).setText(ResourceUtil.getStringId(getContext(), "bdp_paycenter_order_list_consume_content"));
				BeanDetailViewHolder.getContent(itemHolder).setText(data.getItemName());
				symbol = "-";
			} else {
				BeanDetailViewHolder.getLabel(itemHolder).setText("");
				BeanDetailViewHolder.getContent(itemHolder).setText("");
			}

			BeanDetailViewHolder.getAmount(itemHolder).setText(symbol + data.getAmount());

			// Every branch sets all three views, since holders are reused across rows. Only the
			// selected row shows the expanded block and detail. Other rows remove the expanded
			// block entirely (GONE) but keep the space of the detail (INVISIBLE).
			if (position == selectedPosition) {
				BeanDetailViewHolder.getExpandedMode(itemHolder).setVisibility(View.VISIBLE);
				BeanDetailViewHolder.getSimpleMode(itemHolder).setVisibility(View.INVISIBLE);
				BeanDetailViewHolder.getDetail(itemHolder).setVisibility(View.VISIBLE);
			} else {
				BeanDetailViewHolder.getExpandedMode(itemHolder).setVisibility(View.GONE);
				BeanDetailViewHolder.getSimpleMode(itemHolder).setVisibility(View.VISIBLE);
				BeanDetailViewHolder.getDetail(itemHolder).setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	protected void bindItem(final int position, final Object data, final ItemViewHolder holder) {
		// The base adapter passes untyped items, and any item that is not a BeanOrder fails this
		// cast.
		bindItem(position, (BeanOrder) data, holder);
	}

	@Override
	protected void resetHolder(ItemViewHolder holder) {
	}

	@Override
	protected void onLoadingChanged(boolean inProgress) {
		if (l != null) {
			l.onLoadingChanged(inProgress);
		}
	}

	@Override
	protected boolean hasRows(final Object data) {
		// Each page object handed in must be a BeanOrderPage, here and in parseItems.
		return validateData((BeanOrderPage) data);
	}

	@Override
	protected List parseItems(final Object data) {
		return extractList((BeanOrderPage) data);
	}

	protected boolean validateData(final BeanOrderPage data) {
		boolean isValid = data != null && data.getOrderList() != null
				&& data.getOrderList().size() > 0;

		// The no-more-pages toast shows only when more than one page of rows is loaded. An empty
		// reply with 25 rows shown triggers it; with 15 rows it does not.
		if (!isValid && getCount() > PAGE_SIZE) {
			ToastUtil.show(getContext(), ResourceUtil.getStringId(getContext(), "bdp_amazing_loading_no_more_page"));
		}

		return isValid;
	}

	@Override
	protected void loadData(final int page) {
		// The month comes from the device clock on each call, so every page request covers the
		// current calendar month.
		final String yearMonth = DateUtils.format(new Date(),
				"yyyyMM");
		if (!BdGameApi.queryBeanOrderPage(getContext(),
				"15", yearMonth, PAGE_SIZE,
				page, new DataLoadCallback(this))) {
			// When the request cannot be dispatched, the token-invalid toast is shown and the load
			// is marked failed right here.
			ToastUtil.show(getContext(), ResourceUtil.getStringId(getContext(), "bdp_error_token_invalid"));
			onLoadFailed();
		}
	}

	public static Context getAdapterContext(PayRecordAdapter adapter) {
		return adapter.getContext();
	}

	public static Context getDialogContext(PayRecordAdapter adapter) {
		return adapter.getContext();
	}

	public static Context getListContext(PayRecordAdapter adapter) {
		return adapter.getContext();
	}

	public static Context getHolderContext(PayRecordAdapter adapter) {
		return adapter.getContext();
	}

	public static Context getLoaderContext(PayRecordAdapter adapter) {
		return adapter.getContext();
	}

	public static Context getResourceContext(PayRecordAdapter adapter) {
		return adapter.getContext();
	}

	public static Context getTaskContext(PayRecordAdapter adapter) {
		return adapter.getContext();
	}

	public static Context getFooterContext(PayRecordAdapter adapter) {
		return adapter.getContext();
	}

	public static Context getHeaderContext(PayRecordAdapter adapter) {
		return adapter.getContext();
	}

	public static Context getContext(PayRecordAdapter adapter) {
		return adapter.getContext();
	}

	public static void notifyItem(PayRecordAdapter adapter, Object page) {
		// Passes a loaded page to the base adapter's addPage.
		adapter.addPage(page);
	}

	public static void onLoadFailed(PayRecordAdapter adapter) {
		adapter.onLoadFailed();
	}

	@Override
	public void onPositionSelected(int position) {
		// Selecting the expanded row again collapses it, and selecting any other row moves the
		// expansion there. The list is redrawn before the base class hears of the selection.
		if (selectedPosition == position) {
			selectedPosition = -1;
		} else {
			selectedPosition = position;
		}
		notifyDataSetChanged();
		super.onPositionSelected(position);
	}

	public void setListener(final LoadingListener listener) {
		l = listener;
	}
}
