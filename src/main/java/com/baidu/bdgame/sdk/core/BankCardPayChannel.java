/*
 * Runs a bank-card checkout. doPay creates an OtherCardPayPage and records a stats tag, then
 * branches on the order's fixed price. On the fixed path launchPay sends the order to the server
 * with a CardPayOrderCallback. On the other path the amount page is shown and its input goes to a
 * CardInputListener. sendPayRequest passes a card id to CardPayTask.pay. The static helpers expose
 * payInfo and payView and let code outside the class start launchPay or sendPayRequest.
 */
package com.baidu.bdgame.sdk.core;

import unnamed.CardInputListener;
import unnamed.CardPayOrderCallback;
import unnamed.CardSendCallback;

/**
 * When order.hasFixedPrice() is true the order is placed at once. Otherwise the amount page is
 * shown with a CardInputListener.
 */
public class BankCardPayChannel extends NamedPayChannel {

    private static final String CHANNEL_NAME = "BankCard";

    private ParameterPayInfo payInfo;
    private OtherCardPayPage payView;

    public BankCardPayChannel() {
        super(CHANNEL_NAME);
    }

    private void startFixFlow() {
        updateExtraAmount();
        launchPay();
    }

    private void startNonFixFlow() {
        showCardInputPage();
    }

    /**
     * The request uses viewManager's activity while the failure tip uses payView's context. A
     * false return means nothing was sent, so loading is hidden again.
     */
    private void launchPay() {
        payView.showLoading();
        SpanTextHelper.logPayOrder(getClass(), order);
        if (!BdGameApi.dispatchCashOrderParameter(viewManager.getActivity(), selectedChannel, mergePayment,
                callbackInfo, actionInfo, order, new CardPayOrderCallback(this))) {
            payView.hideLoading();
            SpanTextHelper.showPayFailed(payView.getContext());
        }
    }

    private void showCardInputPage() {
        payView.setListener(new CardInputListener(this));
        payView.setAmounts(selectedChannel.getItems(),
                selectedChannel.getMinAmount(),
                selectedChannel.getMaxAmount());
        payView.setAccount(order);
        payView.setHintText(payChannel.getChannelId());
        viewManager.showNext(payView, null);
    }

    /**
     * Only the title is checked, not payInfo, so a card request can go out before setPayInfo has
     * stored anything. cardId is passed through as given.
     */
    private void sendPayRequest(String cardId) {
        if (CHANNEL_NAME.equals(selectedChannel.getTitle())) {
            CardPayTask.pay(payView.getActivity(), cardId, new CardSendCallback(this));
        }
    }

    @Override
    protected PayResultStatus toResultStatus(int result) {
        // Code 0 is success and every other code is fail; there is no submitted state.
        switch (result) {
            case 0:
                return PayResultStatus.success;
            default:
                return PayResultStatus.fail;
        }
    }

    @Override
    public void doPay() {
        // The page is built here, so every method that touches payView needs doPay to have run
        // first.
        payView = new OtherCardPayPage(viewManager);
        StatsUploader.submit(payView.getContext(),
                TagEntry.create(24));

        if (order.hasFixedPrice()) {
            startFixFlow();
        } else {
            startNonFixFlow();
        }
    }

    public static ParameterPayInfo setPayInfo(BankCardPayChannel bankCardPayChannel,
            ParameterPayInfo payInfo) {
        bankCardPayChannel.payInfo = payInfo;
        return payInfo;
    }

    public static OtherCardPayPage getPayView(BankCardPayChannel bankCardPayChannel) {
        return bankCardPayChannel.payView;
    }

    /**
     * Lets outside code start the card payment with the id it collected.
     */
    public static void triggerSendPayRequest(BankCardPayChannel bankCardPayChannel,
            String cardId) {
        bankCardPayChannel.sendPayRequest(cardId);
    }

    public static ParameterPayInfo getPayInfo(BankCardPayChannel bankCardPayChannel) {
        return bankCardPayChannel.payInfo;
    }

    public static void triggerLaunchPay(BankCardPayChannel bankCardPayChannel) {
        bankCardPayChannel.launchPay();
    }
}
