/*
 * Runs the TencentWap payment. doPay creates the amount page, then either creates the order at
 * once for a fixed-price order or first shows the page so the user picks an amount within the
 * selected channel's range. Orders are created through BdGameApi with a CreateOrderCallback.
 * handleTencentResult opens the stored pending order's URL in a WebPayController. Reply code 1000
 * gets its own submitted-result screen.
 */
package com.baidu.bdgame.sdk.core;

import unnamed.WebPageListener;
import unnamed.CreateOrderCallback;
import unnamed.WebPayListener;

public class TencentWapPayFlow extends NamedPayChannel {

	private static final String channelName = "TencentWap";
	private OtherCardPayPage amountPage;
	private JumpPayInfo pendingOrder;

	public TencentWapPayFlow() {
		super(channelName);
	}

	public static JumpPayInfo setPendingOrder(TencentWapPayFlow flow, JumpPayInfo order) {
		flow.pendingOrder = order;
		return order;
	}

	public static OtherCardPayPage getAmountPage(TencentWapPayFlow flow) {
		return flow.amountPage;
	}

	public static void startPayTask(TencentWapPayFlow flow) {
		flow.startPayTask();
	}

	public static void handleTencentResult(TencentWapPayFlow flow) {
		flow.handleTencentResult();
	}

	public static JumpPayInfo getPendingOrder(TencentWapPayFlow flow) {
		return flow.pendingOrder;
	}

	private void restorePay() {
		updateExtraAmount();
		startPayTask();
	}

	private void startWebPay() {
		showAmountPage();
	}

	private void showAmountPage() {
		amountPage.setListener(new WebPageListener(this));
		amountPage.setAmounts(selectedChannel.getItems(), selectedChannel.getMinAmount(),
				selectedChannel.getMaxAmount());
		amountPage.setAccount(order);
		amountPage.setHintText(payChannel.getChannelId());
		viewManager.showNext(amountPage, null);
	}

	private void startPayTask() {
		amountPage.showLoading();
		SpanTextHelper.logPayOrder(getClass(), order);
		// The amount page supplies the context and the loading state, so it must already exist
		// here.
		if (!BdGameApi.dispatchCreateOrder(amountPage.getContext(), selectedChannel,
				mergePayment, callbackInfo, actionInfo, order,
				new CreateOrderCallback(this))) {
			amountPage.hideLoading();
			SpanTextHelper.showPayFailed(amountPage.getContext());
		}
	}
	
	/**
	 * 处理腾讯WAP一网支付结果
	 */
	private void handleTencentResult() {
		// Only a selected channel titled exactly "TencentWap" opens the detail page; any other
		// title does nothing here.
		if ("TencentWap".equals(selectedChannel.getTitle())) {
			showPayDetail();
		}
	}

	/**
	 * 显示网页交易详情页面
	 */
	private void showPayDetail() {
		WebPayController temp = new WebPayController(viewManager);
		// pendingOrder must have been stored through setPendingOrder before this runs.
		temp.setInitialUrl(pendingOrder.getUrl());
		temp.setListener(new WebPayListener(this));
		viewManager.showNext(temp, null);
	}

	@Override
	protected PayResultStatus toResultStatus(int code) {
		PayResultStatus status;
		// Unknown codes fall into submit like 1000, so only 1 and 0 give a final success or
		// failure.
		switch (code) {
		case 1:
			status = PayResultStatus.success;
			break;
		case 0:
			status = PayResultStatus.fail;
			break;
		case 1000:
			status = PayResultStatus.submit;
			break;
		default:
			status = PayResultStatus.submit;
			break;
		}
		return status;
	}

	/**
	 * 开始支付流程
	 */
	@Override
	public void doPay() {
		// amountPage is created only here, so doPay must run before any method or accessor that
		// uses it.
		amountPage = new OtherCardPayPage(viewManager);
		StatsUploader.submit(amountPage.getContext(),
				TagEntry
						.create(32));

		// Fixed-price orders skip the amount page and create the order right away.
		if (order.hasFixedPrice()) {
			restorePay();
		} else {
			startWebPay();
		}
	}

	@Override
	public void startPayTask(int resultCode, String title, String msg) {
		if (resultCode == 1000) {
			// The selected channel's sort order is passed as the timeout in seconds, and the
			// submit screen is shown at once without polling.
			resultPresenter = new PayResultPresenter(viewManager,
					toResultStatus(resultCode), order, payChannel,
					selectedChannel.getSortOrder(), title, msg);
			resultPresenter.showSubmitResult();
		} else {
			super.startPayTask(resultCode, title, msg);
		}
	}
}
