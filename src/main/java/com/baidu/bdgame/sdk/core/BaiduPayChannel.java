/*
 * Runs a cash checkout for the BaiduPay channel. doPay creates an OtherCardPayPage and records a
 * stats tag, then either dispatches the order straight away or shows the amount page, whose input
 * goes to a BaiduPayListener. launchPay asks the server for cash pay parameters with a
 * BaiduPayOrderCallback. performPay hands the stored order info and pay params to
 * BaiduPayManager.pay. The static setters and trigger methods let code outside the class store
 * payInfo and start the next step.
 */
package com.baidu.bdgame.sdk.core;

import unnamed.BaiduPayListener;
import unnamed.BaiduPayManagerCallback;
import unnamed.BaiduPayOrderCallback;

public class BaiduPayChannel extends NamedPayChannel {

    private static final String CHANNEL_NAME = "BaiduPay";

    private CashPayParam payInfo;
    private OtherCardPayPage payView;

    public BaiduPayChannel() {
        super(CHANNEL_NAME);
    }

    private void startFixFlow() {
        updateExtraAmount();
        launchPay();
    }

    private void startNonFixFlow() {
        showPayMoneySelect();
    }

    /**
     * Unlike the AliKuai flow there is no install check; loading is shown at once. A false return
     * from dispatchCashPay means nothing was sent, so the spinner is hidden and the failure tip is
     * shown.
     */
    private void launchPay() {
        payView.showLoading();
        SpanTextHelper.logPayOrder(getClass(), order);
        if (!BdGameApi.dispatchCashPay(payView.getContext(), selectedChannel, mergePayment,
                callbackInfo, actionInfo, order, new BaiduPayOrderCallback(this))) {
            payView.hideLoading();
            SpanTextHelper.showPayFailed(payView.getContext());
        }
    }

    /**
     * Requires both a matching "BaiduPay" title and a stored payInfo; otherwise it does nothing.
     * The activity comes from viewManager rather than from payView.
     */
    private void performPay() {
        if (CHANNEL_NAME
                .equals(selectedChannel.getTitle()) && payInfo != null) {
            BaiduPayManager.pay(viewManager.getActivity(), payInfo.getOrderInfo(), payInfo.getPayParams(),
                    new BaiduPayManagerCallback(this));
        }
    }

    /**
     * Fills the amount page from selectedChannel's items and its min and max bounds, then pushes
     * it on the view manager.
     */
    private void showPayMoneySelect() {
        payView.setListener(new BaiduPayListener(this));
        payView.setAmounts(selectedChannel.getItems(),
                selectedChannel.getMinAmount(),
                selectedChannel.getMaxAmount());
        payView.setAccount(order);
        payView.setHintText(payChannel.getChannelId());
        viewManager.showNext(payView, null);
    }

    @Override
    protected PayResultStatus toResultStatus(int result) {
        // Code 0 maps to success and 1 to submit; all other codes map to fail.
        switch (result) {
            case 0:
                return PayResultStatus.success;
            case 1:
                return PayResultStatus.submit;
            default:
                return PayResultStatus.fail;
        }
    }

    @Override
    public void doPay() {
        // payView exists only after this line, so launchPay, performPay and getPayView depend on
        // doPay having run.
        payView = new OtherCardPayPage(viewManager);
        StatsUploader.submit(payView.getContext(),
                TagEntry.create(28));

        if (order.hasFixedPrice()) {
            startFixFlow();
        } else {
            startNonFixFlow();
        }
    }

    public static CashPayParam setPayInfo(BaiduPayChannel baiduPayChannel,
            CashPayParam payInfo) {
        baiduPayChannel.payInfo = payInfo;
        return payInfo;
    }

    public static OtherCardPayPage getPayView(BaiduPayChannel baiduPayChannel) {
        return baiduPayChannel.payView;
    }

    public static void triggerPerformPay(BaiduPayChannel baiduPayChannel) {
        baiduPayChannel.performPay();
    }

    public static CashPayParam getPayInfo(BaiduPayChannel baiduPayChannel) {
        return baiduPayChannel.payInfo;
    }

    public static void triggerLaunchPay(BaiduPayChannel baiduPayChannel) {
        baiduPayChannel.launchPay();
    }
}
