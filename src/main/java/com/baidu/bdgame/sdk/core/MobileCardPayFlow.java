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
        // A 0 result maps to submit, not success; any other code is a failure.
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
        mobileCardPage.setTradeMode(paySettings.hasFixedPrice());

        // Paid orders set the minimum to the fixed amount or the order price. Unpaid orders allow
        // any amount from 0.
        if (paySettings.hasFixedPrice()) {
            if (isFixFlow()) {
                mobileCardPage.setMinAmount(elapsedTime);
            } else {
                mobileCardPage.setMinAmount(paySettings.getPriceCent());
            }
        } else {
            mobileCardPage.setMinAmount(0L);
        }

        mobileCardPage.setCardData(payChannel, paySettings);
        viewManager.showNext(mobileCardPage, null);
    }

    private void submitMobileCard(PayOption2 option, String username, String password,
                                  long amount) {
        // Only unpaid orders take the entered amount as their price, while extra always records
        // it.
        if (!paySettings.hasFixedPrice()) {
            paySettings.setPriceCent(amount);
        }

        // The option chosen on the page replaces the field before dispatch.
        this.selectedChannel = option;
        paySettings.setExtra(amount);
        mobileCardPage.showLoading();

        SpanTextHelper.recordOrder(getClass(), paySettings);
        boolean ok = BdGameApi.dispatchAltCardPay(mobileCardPage.getContext(), option, mergePayment,
                callbackInfo, actionInfo, paySettings, username, password, new MobileCardCallback(this));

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
