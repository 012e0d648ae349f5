package com.baidu.bdgame.sdk.core;

import unnamed.GameCardListener;
import unnamed.GameCardPayCallback;

public class GameCardPayFlow extends OrderPayFlowBase {

    private GameCardPayController gameCardPage;
    public ExchangeInfo exchangeInfo;

    @Override
    protected PayResultStatus getResultStatus(int result) {
        // A 0 result maps to submit, not success; any other code is a failure.
        return result == 0 ? PayResultStatus.submit : PayResultStatus.fail;
    }

    @Override
    public void loadData() {
        gameCardPage = new GameCardPayController(controllerManager);
        StatisticsHelper.submit(gameCardPage.getContext(), TagEntry.create(26));
        showGameCardPage();
    }

    public void showGameCardPage() {
        // Paid orders set the minimum to the fixed amount or the order price. Unpaid orders allow
        // any amount from 0.
        if (payOrder.isPaid()) {
            if (isFixedAmount()) {
                gameCardPage.setMinAmount(fixedAmount);
            } else {
                gameCardPage.setMinAmount(payOrder.getPriceCent());
            }
        } else {
            gameCardPage.setMinAmount(0L);
        }

        gameCardPage.setData(payType, payOrder);
        gameCardPage.setSelectMode(payOrder.isPaid());
        gameCardPage.setListener(new GameCardListener(this));
        controllerManager.showNext(gameCardPage, null);
    }

    private void submitGameCard(PayOption option, long amount, String name, String password) {
        // Only unpaid orders take the entered amount as their price, while extra always records
        // it. Example: a paid 1000-cent order with amount 1500 keeps price 1000 and extra 1500.
        if (!payOrder.isPaid()) {
            payOrder.setPriceCent(amount);
        }

        // The option chosen on the page replaces the field before dispatch.
        this.option = option;
        payOrder.setExtra(amount);
        gameCardPage.startLoading();

        SpanTextHelper.recordOrder(getClass(), payOrder);
        boolean ok = BdGameApi.dispatchAltTextOrder(controllerManager.getActivity(), option, listener,
                callbackInfo, actionInfo, payOrder, name, password, new GameCardPayCallback(this));
        if (!ok) {
            gameCardPage.stopLoading();
            SpanTextHelper.showError(gameCardPage.getContext());
        }
    }

}
