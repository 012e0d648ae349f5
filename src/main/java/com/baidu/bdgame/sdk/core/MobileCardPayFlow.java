/*
 * Runs payment with a card whose username and password are entered on a card page. doPay builds
 * the page, logs a stats tag and shows it with a minimum amount taken from the order. The page's
 * listener then submits the chosen option, credentials and amount through triggerSubmitMobileCard.
 * The submit adjusts the order, records it and starts the card pay request, whose callback can
 * store the returned exchange info with setExchangeInfo.
 */
package com.baidu.bdgame.sdk.core;

import unnamed.MobileCardCallback;
import unnamed.MobileCardListener;

public class MobileCardPayFlow extends NamedPayChannel {

    private MobileCardPayPage mobileCardPage;
    private CardPayResult exchangeInfo;

    public MobileCardPayFlow() {
        super("RechargeCardPay");
    }

    /**
     * The card, and with it the channel option, is chosen on the card page.
     */
    @Override
    protected boolean isAsync() {
        return true;
    }

    @Override
    protected PayResultStatus toResultStatus(int result) {
        // 0 maps to submit rather than success; any other code is failure.
        return result == 0 ? PayResultStatus.submit : PayResultStatus.fail;
    }

    @Override
    public void doPay() {
        mobileCardPage = new MobileCardPayPage(viewManager);
        StatsUploader.submit(mobileCardPage.getContext(), TagEntry.create(22));
        showMobileCardPage();
    }

    private void showMobileCardPage() {
        mobileCardPage.setListener(new MobileCardListener(this));
        // Trade mode follows whether the order has a fixed price.
        mobileCardPage.setTradeMode(order.hasFixedPrice());

        // Fixed-price orders set the minimum to the fixed amount or the order price. Others allow
        // any amount from 0.
        if (order.hasFixedPrice()) {
            // Example: a fix-flow order with payAmount 600 gets a minimum of 600, while an order
            // without a fixed price gets 0.
            if (isFixFlow()) {
                mobileCardPage.setMinAmount(payAmount);
            } else {
                mobileCardPage.setMinAmount(order.getPriceCent());
            }
        } else {
            mobileCardPage.setMinAmount(0L);
        }

        mobileCardPage.setCardData(payChannel, order);
        viewManager.showNext(mobileCardPage, null);
    }

    private void submitMobileCard(PayOption2 option, String username, String password,
                                  long amount) {
        // Only orders without a fixed price take the entered amount as their price, while extra always records
        // it.
        if (!order.hasFixedPrice()) {
            // Example: an order without a fixed price and an amount of 500 gets price 500 and
            // extra 500.
            order.setPriceCent(amount);
        }

        // The option picked on the page becomes selectedChannel before the request is sent.
        this.selectedChannel = option;
        order.setExtra(amount);
        mobileCardPage.showLoading();

        SpanTextHelper.recordOrder(getClass(), order);
        boolean ok = BdGameApi.dispatchAltCardPay(mobileCardPage.getContext(), option, mergePayment,
                callbackInfo, actionInfo, order, username, password, new MobileCardCallback(this));

        // When the request cannot start, loading is hidden and an error is shown at once.
        if (!ok) {
            mobileCardPage.hideLoading();
            SpanTextHelper.showError(mobileCardPage.getContext());
        }
    }

    public static MobileCardPayPage getMobileCardPage(MobileCardPayFlow flow) {
        return flow.mobileCardPage;
    }

    public static CardPayResult setExchangeInfo(MobileCardPayFlow flow, CardPayResult info) {
        return flow.exchangeInfo = info;
    }

    public static void triggerSubmitMobileCard(MobileCardPayFlow flow, PayOption2 option, String username,
            String password, long amount) {
        flow.submitMobileCard(option, username, password, amount);
    }
}
