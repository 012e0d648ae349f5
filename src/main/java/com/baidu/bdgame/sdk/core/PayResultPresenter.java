/*
 * Shows the outcome of a payment and reports it to the hosting activity. The report is a result
 * code, a message and the PayOrderInfo from the activity's intent extra "order". checkResult
 * either shows the final dialog at once, or marks the result pending (-3003) and starts a
 * RetryTimer built with the secondary message. The codes are 0 for success, -3002 for failure and
 * -3003 for submitted or pending. release stops the timer and frees the loading dialog.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.baidu.platformsdk.PayOrderInfo;
import com.baidu.platformsdk.controller.ViewControllerManager;

import unnamed.SubmitResultListener;
import unnamed.PayResultDialogListener;
import unnamed.RetryTimer;

public class PayResultPresenter {
	private ViewControllerManager manager;
	private PayResultStatus status;
	private PayOrder payOrder;

	private long timeout;

	private String message;
	private String secondaryMessage;
	private RetryTimer retryTimer;
	private LoadingDialog loadingView;

	public PayResultPresenter(ViewControllerManager vcManager,
			PayResultStatus stateArg, PayOrder order, PayChannel channel,
			int timeoutSeconds, String msg, String secondaryMsg) {
		manager = vcManager;
		status = stateArg;
		payOrder = order;
		// Seconds are capped at 180 and stored as milliseconds: 30 gives 30000, 200 gives 180000,
		// and 0 gives 0, which makes checkResult skip polling.
		timeout = timeoutSeconds > 180 ? 180 * 1000 : timeoutSeconds * 1000;
		message = msg;
		secondaryMessage = secondaryMsg;
		retryTimer = new RetryTimer(this, secondaryMsg);
		loadingView = new LoadingDialog(manager.getActivity());
	}

	public static ViewControllerManager getManager(PayResultPresenter presenter) {
		return presenter.manager;
	}

	/**
	 * 显示最终的支付结果页面
	 */
	private void showResult(PayResultStatus status, String msg) {
		String callbackText = "";
		int resultCode = 0;

		Spannable tipSpan;
		Context context = manager.getActivity();
		// Any status other than success and fail takes the default branch and reports -3003.
		switch (status) {
		case success:
			callbackText = msg;
			if (TextUtils.isEmpty(callbackText)) {
				callbackText = manager
						.getActivity()
						.getString(
								ResourceUtil.getStringId(manager.getActivity(),
										"bdp_passport_pay"));
			}
			// With a product name, the tip joins the formatted success text with the callback text
			// and colors the first occurrence of the name orange. Without a product name, the tip
			// is just the callback text.
			String productName = payOrder.getProductName();
			if (!TextUtils.isEmpty(productName)) {
				msg = manager
						.getActivity()
						.getString(
								ResourceUtil
										.getStringId(manager.getActivity(),
												"bdp_paycenter_pay_result_notify_success_tip"),
								productName) + ", " + callbackText;
				int highlightTextIndex = msg.indexOf(productName);
				tipSpan = new SpannableString(msg);
				if (highlightTextIndex != -1) {
					tipSpan.setSpan(
							new ForegroundColorSpan(context.getResources()
									.getColor(
											ResourceUtil.getColorId(context,
													"bdp_orange"))),
							highlightTextIndex, highlightTextIndex
									+ productName.length(),
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				break;
			}
			tipSpan = new SpannableString(callbackText);
			break;
		case fail:
			resultCode = -3002;
			callbackText = msg;
			if (TextUtils.isEmpty(callbackText)) {
				callbackText = manager
						.getActivity()
						.getString(
								ResourceUtil.getStringId(manager.getActivity(),
										"bdp_passport_pay_fail"));
			}
			tipSpan = new SpannableString(callbackText);
			break;
		default:
			resultCode = -3003;
			callbackText = msg;
			if (TextUtils.isEmpty(callbackText)) {
				callbackText = manager
						.getActivity()
						.getString(
								ResourceUtil.getStringId(manager.getActivity(),
										"bdp_passport_pay_submit"));
			}
			tipSpan = new SpannableString(callbackText);
			break;
		}
		new PayResultDialog(manager.getActivity(), status, tipSpan,
				new PayResultDialogListener(this)).show();

		PayOrderInfo finalPayOrder = manager.getActivity().getIntent()
				.getParcelableExtra("order");
		// The activity receives callbackText, not the joined tip shown in the dialog.
		manager.setActivityCallbackResult(resultCode, callbackText,
				finalPayOrder);
	}

	public static void showResult(PayResultPresenter presenter,
			PayResultStatus status, String msg) {
		presenter.showResult(status, msg);
	}

	public static LoadingDialog getLoadingView(PayResultPresenter presenter) {
		return presenter.loadingView;
	}

	public static long getTimeout(PayResultPresenter presenter) {
		return presenter.timeout;
	}

	/**
	 * 轮询前，设置活动参数为提交中
	 */
	private void setPendingResult() {
		PayOrderInfo finalPayOrder = manager.getActivity().getIntent()
				.getParcelableExtra("order");
		// Uses the primary message, falling back to the same submit text that a submitted result
		// reports.
		String callbackText = message;
		if (TextUtils.isEmpty(callbackText)) {
			callbackText = manager
					.getActivity()
					.getString(
							ResourceUtil.getStringId(manager.getActivity(),
									"bdp_passport_pay_submit"));
		}
		manager.setActivityCallbackResult(
				-3003, callbackText,
				finalPayOrder);
	}

	/**
	 * 检测是否要开始轮询，并开始
	 */
	public void checkResult() {
		// A failure is shown at once even when a timeout is set; polling runs only for a
		// non-failure with a non-zero timeout.
		if (timeout == 0 || status == PayResultStatus.fail) {
			showResult(status, message);
			return;
		}
		// The pending result is set before the timer starts, so the activity already holds -3003
		// while polling runs.
		setPendingResult();
		retryTimer.start();
	}

	/**
	 * 显示提交成功的结果
	 */
	public void showSubmitResult() {
		if (TextUtils.isEmpty(message)) {
			// The default is written back into the message field, so later uses of message see it
			// too.
			message = manager
					.getActivity()
					.getString(
							ResourceUtil.getStringId(manager.getActivity(),
									"bdp_passport_pay_submit"));
		}
		new PayResultDialog(manager.getActivity(), PayResultStatus.submit,
				new SpannableString(message), new SubmitResultListener(this))
				.show();
		PayOrderInfo finalPayOrder = manager.getActivity().getIntent()
				.getParcelableExtra("order");
		manager.setActivityCallbackResult(
				-3003, message,
				finalPayOrder);
	}

	/**
	 * 恢复或者关闭前的资源回收
	 */
	public void release() {
		if (retryTimer != null) {
			retryTimer.stop();
		}
		if (loadingView != null) {
			loadingView.release();
		}
	}
}
