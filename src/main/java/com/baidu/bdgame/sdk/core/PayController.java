/*
 * Starts and tracks one payment flow at a time. startPay picks a flow factory from a static table
 * keyed by channel name. It configures the new flow, calls pay() on it and then installs it as the
 * current flow, resetting the previous one. startSimplePay and startCardPay build their flow
 * classes directly. destroyPayFlow ends the current flow, and release also drops the listener.
 */
package com.baidu.bdgame.sdk.core;

import com.baidu.platformsdk.controller.ViewControllerManager;

import java.util.HashMap;

import unnamed.AliPayChannelFactory;
import unnamed.Mo9PayChannelFactory;
import unnamed.TencentPayChannelFactory;
import unnamed.RechargeCardPayChannelFactory;
import unnamed.BaiduPayChannelFactory;
import unnamed.QuickPayChannelFactory;
import unnamed.Bean91PayChannelFactory;
import unnamed.KubiPayChannelFactory;
import unnamed.BankCardPayChannelFactory;
import unnamed.GameCardPayChannelFactory;
import unnamed.PayChannelFactory;

public class PayController {
	/**
	 * The table is static, so every PayController shares one copy, filled once when the class
	 * loads. A channel name missing from it makes startPay show a tip and stop.
	 */
	private static HashMap channelMap = new HashMap();

	static {
		channelMap.put("AliPay", new AliPayChannelFactory());
		channelMap.put("Mo9Pay", new Mo9PayChannelFactory());
		channelMap.put("TencentPay",
				new TencentPayChannelFactory());
		channelMap.put("RechargeCardPay",
				new RechargeCardPayChannelFactory());
		channelMap.put("BaiduPay",
				new BaiduPayChannelFactory());
		channelMap.put("QuickPay",
				new QuickPayChannelFactory());
		channelMap.put("Bean91Pay",
				new Bean91PayChannelFactory());
		channelMap.put("KubiPay",
				new KubiPayChannelFactory());
		channelMap.put("BankCardPay",
				new BankCardPayChannelFactory());
		channelMap.put("GameCardPay",
				new GameCardPayChannelFactory());
	}

	private PayCenterController listener;
	private BasePayChannel payFlow;

	private void replacePayFlow(BasePayChannel obj) {
		// The previous flow is reset only after the new flow's pay() has already run, because
		// callers call pay() before this.
		destroyPayFlow();
		this.payFlow = obj;
	}

	private boolean checkPayParams(PayOrder order, PayChannel channel,
			ViewControllerManager manager) {
		// All three arguments are required. The tip needs the manager's activity, so with a null
		// manager the call fails without showing anything.
		if (order == null || channel == null || manager == null) {
			if (manager != null) {
				SpanTextHelper.showInvalidPayTip(manager.getActivity());
			}
			return false;
		}
		return true;
	}

	public PayCenterController getListener() {
		return listener;
	}

	public void startPay(PayOrder order, PayChannel channel,
			CallbackInfo callback, ActionInfo action, boolean isFixFlow,
			MergePaymentInfo notify, long startPayTime,
			ViewControllerManager manager) {
		if (!checkPayParams(order, channel, manager)) {
			return;
		}

		String channelName = channel.getChannelName();
		PayChannelFactory factory = (PayChannelFactory) channelMap
				.get(channelName);
		if (factory == null) {
			SpanTextHelper.showTip(manager.getActivity(),
					"bdp_paycenter_tips_un_opay_channel_version");
			return;
		}

		final BasePayChannel temp = factory.createFlow();
		// Every setter runs before pay(), so the flow already has its manager, order, channel and
		// callbacks when it starts.
		temp.setViewManager(manager);
		temp.setOrder(order);
		temp.setPayChannel(channel);
		temp.setCallbackInfo(callback);
		temp.setActionInfo(action);
		temp.setCallback(this);
		temp.setFixFlow(isFixFlow);
		temp.setMergePayment(notify);
		temp.setPayAmount(startPayTime);
		temp.pay();
		replacePayFlow(temp);

		// This runs only after a flow has started, so a rejected call or an unknown channel never
		// records a last channel.
		PayChannelHelper.saveLastChannel(manager.getActivity(), channel);
	}

	public void setListener(PayCenterController paymentListener) {
		listener = paymentListener;
	}

	public void startSimplePay(PayCenterController listener,
			PayOrder paySettings, CallbackInfo payParams, ActionInfo payCallback, ViewControllerManager manager) {
		// There is no parameter check on this path. The channel is always null, and a null order
		// or manager goes straight to the flow.
		SimplePayFlow temp = new SimplePayFlow(listener);
		temp.setViewManager(manager);
		temp.setOrder(paySettings);
		temp.setPayChannel(null);
		temp.setCallbackInfo(payParams);
		temp.setActionInfo(payCallback);
		temp.setCallback(this);
		temp.pay();
		replacePayFlow(temp);
	}

	public void startCardPay(PayCenterController listener,
			PayOrder paySettings, PayChannel channel,
			CallbackInfo payParams, ActionInfo payCallback, ViewControllerManager manager) {
		if (!checkPayParams(paySettings, channel, manager)) {
			return;
		}

		// This path skips the factory table and always uses BaiduBeanPayChannel, whatever the
		// channel's name is.
		BaiduBeanPayChannel temp = new BaiduBeanPayChannel(listener);
		temp.setViewManager(manager);
		temp.setOrder(paySettings);
		temp.setPayChannel(channel);
		temp.setCallbackInfo(payParams);
		temp.setActionInfo(payCallback);
		temp.setCallback(this);
		temp.pay();
		replacePayFlow(temp);
	}

	/**
	 * 切断与支付中心的关联
	 */
	public void release() {
		destroyPayFlow();
		if (listener != null) {
			listener = null;
		}
	}

	/**
	 * 结束支付流程
	 */
	public void destroyPayFlow() {
		if (payFlow != null) {
			// The reference is cleared after onReset, so a second call does nothing and a flow is
			// reset only once.
			Logger.log(getClass(), "destory mPayFlow " + payFlow);
			payFlow.onReset();
			payFlow = null;
		}
	}
}
