/*
 * A flow with no channel name that sends the whole order to BdGameApi.dispatchPayment. It treats
 * the reply as success only when the code is 0.
 */
package com.baidu.bdgame.sdk.core;

import unnamed.MergePayCallback;

public class SimplePayFlow extends NamedPayChannel {

	private PayCenterController listener;
	private MergePayInfo payRecord;

	public SimplePayFlow(PayCenterController l) {
		super(null);
		listener = l;
	}

	/**
	 * 获取支付业务的结果
	 */
	@Override
	public PayResultStatus toResultStatus(int code) {
		// There is no submit state here, so every non-zero code counts as a failure.
		return code == 0 ? PayResultStatus.success : PayResultStatus.fail;
	}

	/**
	 * 开始支付流程
	 */
	@Override
	public void doPay() {
		listener.showLoading();
		SpanTextHelper.logPayOrder(this.getClass(), order);
		// On a false return, nothing was dispatched, so loading is hidden and a failure tip is
		// shown. Otherwise MergePayCallback handles the reply.
		if (!BdGameApi.dispatchPayment(listener.getContext(), callbackInfo, actionInfo, order, new MergePayCallback(this))) {
			listener.hideLoading();
			SpanTextHelper.showPayFailed(listener.getContext());
		}
	}

	@Override
	protected boolean isAsync() {
		return true;
	}

	public static MergePayInfo setPayRecord(SimplePayFlow flow, MergePayInfo record) {
		flow.payRecord = record;
		return record;
	}

	public static PayCenterController getListener(SimplePayFlow flow) {
		return flow.listener;
	}

	public static MergePayInfo getPayRecord(SimplePayFlow flow) {
		return flow.payRecord;
	}
}
