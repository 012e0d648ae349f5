/*
 * Drives a bank-card payment confirmed by an SMS code. submitPay and submitPayWithArgs open
 * dialogs through PayDialogManager, startPayFlow asks for a code to be sent, and startPay submits
 * the code for validation. Order, channel, callback, record and merge-payment data are stored
 * through setters and passed into both requests, so they must be set before either request runs.
 * The static methods give outside code access to private state and to the two private request
 * methods.
 */
package com.baidu.bdgame.sdk.core;

import unnamed.SmsCodeRequestListener;
import unnamed.SmsCodeSubmitListener;
import unnamed.SmsCodeResendCallback;
import unnamed.SmsCodeCheckCallback;

public class PayDispatcher {
	private CallbackInfo callback;
	private PayOption2 channel;
	private MergePaymentInfo listener;
	private PayOrder payOrder;
	private PayRequest payParams;
	private ActionInfo record;
	private PayDialogManager payView;
	/**
	 * Both listeners are built with this dispatcher during field initialization and passed to
	 * every dialog the manager shows.
	 */
	private PayDataCallback payCallback = new SmsCodeRequestListener(this);
	private PayResultListener errorCallback = new SmsCodeSubmitListener(this);

	private PayCenterBaseController host;
	private PayFlowHost flowHost;

	public PayDispatcher(final PayCenterBaseController context, final PayFlowHost flowHost) {
		host = context;
		this.flowHost = flowHost;
		// The dialog manager is bound to the host's activity once, at construction.
		payView = new PayDialogManager(host.getActivity());
	}

	public static PayDialogManager getPayView(PayDispatcher dispatcher) {
		return dispatcher.payView;
	}

	public static void startPayFlow(PayDispatcher dispatcher, BankPayInfo info) {
		dispatcher.startPayFlow(info);
	}

	public static void startPay(PayDispatcher dispatcher, BankPayInfo bank, String code) {
		dispatcher.startPay(bank, code);
	}

	public static PayCenterBaseController getHost(PayDispatcher dispatcher) {
		return dispatcher.host;
	}

	public static PayFlowHost getFlowHost(PayDispatcher dispatcher) {
		return dispatcher.flowHost;
	}

	/**
	 * Loading shows before the request. If the request cannot be dispatched, it is hidden here and
	 * a failure tip is shown; otherwise SmsCodeCheckCallback handles the result.
	 */
	private void startPay(final BankPayInfo bank, final String code) {
		host.showLoading();
		if (!BdGameApi.validateBankPaySms(host.getContext(), channel, listener, bank, code, callback, record, payOrder, new SmsCodeCheckCallback(this))) {
			host.hideLoading();
			SpanTextHelper.showPayFailed(host.getContext());
		}
	}

	private void startPayFlow(final BankPayInfo info) {
		if (!BdGameApi.sendBankPaySms(host.getContext(), info, channel, payOrder,
				new SmsCodeResendCallback(this, info))) {
			// When the send request cannot be dispatched, the dialog is told the code failed
			// before the failure tip appears.
			payView.notifyCodeFailed(info);
			SpanTextHelper.showPayFailed(host.getContext());
		}
	}

	public void setPayOrder(final PayOrder order) {
		payOrder = order;
	}

	public void setCallback(final CallbackInfo payCallback) {
		callback = payCallback;
	}

	public void submitPay(final BankPayInfo info) {
		// The payment dialog is shown first and then told that a code was sent for this card.
		payView.showPayDialog(info, payParams, payCallback, errorCallback);
		payView.onSendSuccess(info);
	}

	public void submitPayWithArgs(final BankPayInfo info, final String password, final int type) {
		payView.showCodeDialog(info, password, type, payParams, payCallback, errorCallback);
	}

	public void setPayParams(final PayRequest param) {
		payParams = param;
	}

	public void setRecord(final ActionInfo info) {
		record = info;
	}

	public void setListener(final MergePaymentInfo payease) {
		listener = payease;
	}

	public void setChannel(final PayOption2 channel) {
		this.channel = channel;
	}
}
