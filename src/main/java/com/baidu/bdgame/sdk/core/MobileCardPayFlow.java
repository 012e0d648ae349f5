package com.baidu.bdgame.sdk.core;

import unnamed.MobileCardCallback;
import unnamed.MobileCardListener;

public class MobileCardPayFlow extends OrderPayFlowBase {

    private MobileCardPayPage mobileCardPage;
    private ExchangeInfo exchangeInfo;

    @Override
    protected PayResultStatus getResultStatus(int result) {
        // A 0 result maps to submit, not success; any other code is a failure.
        return result == 0 ? PayResultStatus.submit : PayResultStatus.fail;
    }

    @Override
    public void loadData() {
        mobileCardPage = new MobileCardPayPage(controllerManager);
        StatisticsHelper.submit(mobileCardPage.getContext(), TagEntry.create(22));
        showMobileCardPage();
    }

    private void showMobileCardPage() {
        mobileCardPage.setListener(new MobileCardListener(this));
        mobileCardPage.setTradeMode(payOrder.isPaid());

        // Paid orders set the minimum to the fixed amount or the order price. Unpaid orders allow
        // any amount from 0.
        if (payOrder.isPaid()) {
            if (isFixedAmount()) {
                mobileCardPage.setMinAmount(fixedAmount);
            } else {
                mobileCardPage.setMinAmount(payOrder.getPriceCent());
            }
        } else {
            mobileCardPage.setMinAmount(0L);
        }

        mobileCardPage.setCardData(payType, payOrder);
        controllerManager.showNext(mobileCardPage, null);
    }

    private void submitMobileCard(PayOption option, String username, String password,
                                  long amount) {
        // Only unpaid orders take the entered amount as their price, while extra always records
        // it.
        if (!payOrder.isPaid()) {
            payOrder.setPriceCent(amount);
        }

        // The option chosen on the page replaces the field before dispatch.
        this.option = option;
        payOrder.setExtra(amount);
        mobileCardPage.startLoading();

        SpanTextHelper.recordOrder(getClass(), payOrder);
        boolean ok = BdGameApi.dispatchTextOrder(mobileCardPage.getContext(), option, listener,
                callbackInfo, actionInfo, payOrder, username, password, new MobileCardCallback(this));

        if (!ok) {
            mobileCardPage.stopLoading();
            SpanTextHelper.showError(mobileCardPage.getContext());
        }
    }

}
