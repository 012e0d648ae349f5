/*
 * Runs a payment on the Mo9Credit channel. doPay builds the amount page and uploads statistics tag
 * 30. A fixed-price order then submits at once, and any other order first shows the amount page.
 * The static helpers let the callback and listener classes store moCreditConfig, submit the order
 * and open the web page. moCreditConfig must be stored before checkWebPay runs. Result code 1000
 * skips the base result handling and shows a submitted result.
 */
package com.baidu.bdgame.sdk.core;

import unnamed.Mo9CreditCallback;
import unnamed.Mo9CreditListener;
import unnamed.Mo9CreditPageListener;

public class Mo9CreditPayFlow extends NamedPayChannel {

    private static final String KEY = "Mo9Credit";

    private OtherAmountPayPage otherAmountPage;
    private JumpPayInfo moCreditConfig;

    public Mo9CreditPayFlow() {
        super(KEY);
    }

    @Override
    protected PayResultStatus toResultStatus(int result) {
        // 1 is success and 0 is failure. 1000 and every other code count as submitted, so an
        // unknown code never reports failure.
        switch (result) {
            case 1:
                return PayResultStatus.success;

            case 0:
                return PayResultStatus.fail;

            case 1000:
                return PayResultStatus.submit;

            default:
                return PayResultStatus.submit;
        }
    }

    @Override
    public void doPay() {
        // Built for fixed-price orders too, because submitOrder takes its loading state and
        // context from this page.
        otherAmountPage = new OtherAmountPayPage(viewManager);
        StatsUploader.submit(otherAmountPage.getContext(), TagEntry.create(30));

        // Fixed-price orders skip the amount page and submit straight away.
        if (order.hasFixedPrice()) {
            loadPaidData();
        } else {
            showAmountPage();
        }
    }

    private void loadPaidData() {
        // The extra amount is updated before the order goes out, so the dispatched order already
        // carries it.
        updateExtraAmount();
        submitOrder();
    }

    private void showAmountPage() {
        otherAmountPage.setListener(new Mo9CreditPageListener(this));
        otherAmountPage.setAccount(order);
        // The channel's items and its minimum and maximum amounts bound what the page offers.
        otherAmountPage.setAmounts(selectedChannel.getItems(), selectedChannel.getMinAmount(), selectedChannel.getMaxAmount());
        viewManager.showNext(otherAmountPage, null);
    }

    private void submitOrder() {
        otherAmountPage.startLoading();
        SpanTextHelper.recordOrder(getClass(), order);
        // A false return clears the loading and shows a generic error. On true, Mo9CreditCallback
        // handles the reply.
        boolean ok = BdGameApi.dispatchAltOrder(otherAmountPage.getContext(), selectedChannel, mergePayment,
                callbackInfo, actionInfo, order, new Mo9CreditCallback(this));
        if (!ok) {
            otherAmountPage.stopLoading();
            SpanTextHelper.showError(otherAmountPage.getContext());
        }
    }

    private void checkWebPay() {
        String type = selectedChannel.getTitle();
        // The web page opens only for an option titled KEY.
        if (KEY.equals(type)) {
            showWebPay();
        }
    }

    private void showWebPay() {
        WebPayController webPay = new WebPayController(viewManager);
        // moCreditConfig must be set before this runs.
        webPay.setInitialUrl(moCreditConfig.getUrl());
        webPay.setListener(new Mo9CreditListener(this));
        viewManager.showNext(webPay, null);
    }

    @Override
    public void startPayTask(int result, String data, String cashOrderSerial) {
        // 1000 bypasses the base handling and shows the submitted result directly, using the
        // option's sort order.
        if (result == 1000) {
            PayResultStatus status = toResultStatus(result);
            // Result 1000 maps to submit through toResultStatus and is shown here. Result 1 goes
            // to the base class, which maps it to success.
            resultPresenter = new PayResultPresenter(viewManager, status, order,
                    payChannel, selectedChannel.getSortOrder(), data, cashOrderSerial);
            resultPresenter.showSubmitResult();
        } else {
            super.startPayTask(result, data, cashOrderSerial);
        }
    }

    public static OtherAmountPayPage getOtherAmountPage(Mo9CreditPayFlow flow) {
        return flow.otherAmountPage;
    }

    /**
     * Returns the config it was given, so the call can be used as an expression.
     */
    public static JumpPayInfo setMoCreditConfig(Mo9CreditPayFlow flow, JumpPayInfo config) {
        flow.moCreditConfig = config;
        return config;
    }

    public static JumpPayInfo getMoCreditConfig(Mo9CreditPayFlow flow) {
        return flow.moCreditConfig;
    }

    public static void triggerSubmitOrder(Mo9CreditPayFlow flow) {
        flow.submitOrder();
    }

    public static void triggerCheckWebPay(Mo9CreditPayFlow flow) {
        flow.checkWebPay();
    }

}
