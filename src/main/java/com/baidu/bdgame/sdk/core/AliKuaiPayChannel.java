/*
 * Runs one checkout through the AliKuai channel in two stages. doPay builds an OtherCardPayPage
 * and records a stats tag, then either places the order at once or shows an amount page first;
 * input on that page goes to an AliKuaiListener that holds this channel. launchPay requests cash
 * parameters from the server, and executePay passes the stored order info to AlipayPayTask.pay.
 * Static accessors expose payView, payInfo and the private steps so code outside the class can
 * drive the later stages. executePay only proceeds once payInfo has been stored through
 * setPayInfo.
 */
package com.baidu.bdgame.sdk.core;

import unnamed.AliKuaiInstallCallback;
import unnamed.AliKuaiListener;
import unnamed.AliKuaiOrderCallback;
import unnamed.AliKuaiPayCallback;

/**
 * When order.hasFixedPrice() is true the order is placed at once. Otherwise an amount-selection
 * page is shown first.
 */
public class AliKuaiPayChannel extends NamedPayChannel {

    private static final String CHANNEL_NAME = "AliKuai";

    private CashParam payInfo;
    private OtherCardPayPage payView;

    public AliKuaiPayChannel() {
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
     * Returns before showing any loading when checkPayPrerequisites reports false. When
     * dispatchCashParam returns false no request was started, so the spinner is hidden and the
     * generic failure tip is shown. On true the loading stays visible and nothing here hides it.
     */
    private void launchPay() {
        if (!checkPayPrerequisites()) {
            return;
        }
        payView.showLoading();
        SpanTextHelper.logPayOrder(getClass(), order);
        if (!BdGameApi.dispatchCashParam(payView.getContext(), selectedChannel, mergePayment,
                callbackInfo, actionInfo, order, new AliKuaiOrderCallback(this))) {
            payView.hideLoading();
            SpanTextHelper.showPayFailed(payView.getContext());
        }
    }

    /**
     * Delegates the install check to AlipayPayTask.ensureAlipayInstalled, giving it an
     * AliKuaiInstallCallback that holds this channel.
     */
    private boolean checkPayPrerequisites() {
        return AlipayPayTask.ensureAlipayInstalled(payView.getActivity(),
                new AliKuaiInstallCallback(this));
    }

    /**
     * Pays only when the selected option's title is exactly "AliKuai" and payInfo has been stored.
     * Otherwise it returns silently, with no message and no change to the loading state.
     */
    private void executePay() {
        Logger.debug(AliKuaiPayChannel.class.getSimpleName(), "performPay .");
        if (CHANNEL_NAME
                .equals(selectedChannel.getTitle()) && payInfo != null) {
            Logger.debug(AliKuaiPayChannel.class.getSimpleName(), "paychannel id .AliKuai");
            AlipayPayTask.pay(payView.getActivity(), payInfo.getOrderInfo(), new AliKuaiPayCallback(this));
        }
    }

    /**
     * Non-fixed flow: the page is filled with selectedChannel's items, bounded by its min and max
     * amounts, and with the order and the channel id as hint. The page is then pushed on the view
     * manager.
     */
    private void showPayMoneySelect() {
        Logger.debug(AliKuaiPayChannel.class.getSimpleName(),
                "showPayMoneySelectView .");
        payView.setListener(new AliKuaiListener(this));
        payView.setAmounts(selectedChannel.getItems(),
                selectedChannel.getMinAmount(),
                selectedChannel.getMaxAmount());
        payView.setAccount(order);
        payView.setHintText(payChannel.getChannelId());
        viewManager.showNext(payView, null);
    }

    @Override
    protected PayResultStatus toResultStatus(int result) {
        // Code 0 maps to success and 1 to submit; every other code, negatives included, maps to
        // fail.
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
        // payView is created only here, so launchPay, executePay and getPayView must not run
        // before doPay.
        payView = new OtherCardPayPage(viewManager);
        StatsUploader.submit(payView.getContext(),
                TagEntry.create(20));

        if (order.hasFixedPrice()) {
            Logger.debug(AliKuaiPayChannel.class.getSimpleName(), "fix pay");
            startFixFlow();
        } else {
            Logger.debug(AliKuaiPayChannel.class.getSimpleName(), "nofix pay");
            startNonFixFlow();
        }
    }

    /**
     * Stores the data that executePay reads and returns the same value unchanged.
     */
    public static CashParam setPayInfo(AliKuaiPayChannel aliKuaiPayChannel,
            CashParam payInfo) {
        aliKuaiPayChannel.payInfo = payInfo;
        return payInfo;
    }

    public static OtherCardPayPage getPayView(AliKuaiPayChannel aliKuaiPayChannel) {
        return aliKuaiPayChannel.payView;
    }

    public static void triggerExecutePay(AliKuaiPayChannel aliKuaiPayChannel) {
        aliKuaiPayChannel.executePay();
    }

    public static CashParam getPayInfo(AliKuaiPayChannel aliKuaiPayChannel) {
        return aliKuaiPayChannel.payInfo;
    }

    public static void triggerLaunchPay(AliKuaiPayChannel aliKuaiPayChannel) {
        aliKuaiPayChannel.launchPay();
    }
}
