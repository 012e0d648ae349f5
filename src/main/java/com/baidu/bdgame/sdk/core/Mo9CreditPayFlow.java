package com.baidu.bdgame.sdk.core;

import unnamed.Mo9CreditCallback;
import unnamed.Mo9CreditListener;
import unnamed.Mo9CreditPageListener;

public class Mo9CreditPayFlow extends PayFlowBase {

    private static final String KEY = "Mo9Credit";

    private OtherAmountPayPage otherAmountPage;
    private MoCreditConfig moCreditConfig;

    public Mo9CreditPayFlow() {
        super(KEY);
    }

    @Override
    protected PayResultStatus getResultStatus(int result) {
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
    public void loadData() {
        otherAmountPage = new OtherAmountPayPage(controllerManager);
        StatisticsHelper.submit(otherAmountPage.getContext(), TagEntry.create(30));

        // Paid orders skip the amount page and submit straight away.
        if (payOrder.isPaid()) {
            loadPaidData();
        } else {
            showAmountPage();
        }
    }

    private void loadPaidData() {
        checkPassport();
        submitOrder();
    }

    private void showAmountPage() {
        otherAmountPage.setListener(new Mo9CreditPageListener(this));
        otherAmountPage.setAccount(payOrder);
        otherAmountPage.setAmounts(option.getItems(), option.getMinAmount(), option.getMaxAmount());
        controllerManager.showNext(otherAmountPage, null);
    }

    private void submitOrder() {
        otherAmountPage.startLoading();
        SpanTextHelper.recordOrder(getClass(), payOrder);
        boolean ok = BdGameApi.dispatchAltOrder(otherAmountPage.getContext(), option, listener,
                callbackInfo, actionInfo, payOrder, new Mo9CreditCallback(this));
        if (!ok) {
            otherAmountPage.stopLoading();
            SpanTextHelper.showError(otherAmountPage.getContext());
        }
    }

    private void checkWebPay() {
        String type = option.getTitle();
        // The web page opens only for an option titled KEY.
        if (KEY.equals(type)) {
            showWebPay();
        }
    }

    private void showWebPay() {
        WebPayController webPay = new WebPayController(controllerManager);
        // moCreditConfig must be set before this runs.
        webPay.setInitialUrl(moCreditConfig.getUrl());
        webPay.setListener(new Mo9CreditListener(this));
        controllerManager.showNext(webPay, null);
    }

    @Override
    public void onPayResult(int result, String data, String cashOrderSerial) {
        // 1000 bypasses the base handling and shows the submitted result directly, using the
        // option's sort order.
        if (result == 1000) {
            PayResultStatus status = getResultStatus(result);
            resultPresenter = new PayResultPresenter(controllerManager, status, payOrder,
                    payType, option.getSortOrder(), data, cashOrderSerial);
            resultPresenter.showSubmitResult();
        } else {
            super.onPayResult(result, data, cashOrderSerial);
        }
    }

}
