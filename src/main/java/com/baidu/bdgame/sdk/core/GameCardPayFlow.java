package com.baidu.bdgame.sdk.core;

import unnamed.GameCardListener;
import unnamed.GameCardPayCallback;

public class GameCardPayFlow extends NamedPayChannel {

    private GameCardPayController gameCardPage;
    public CardPayResult exchangeInfo;

    public GameCardPayFlow() {
        super("GameCardPay");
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
        gameCardPage = new GameCardPayController(viewManager);
        StatsUploader.submit(gameCardPage.getContext(), TagEntry.create(26));
        showGameCardPage();
    }

    public void showGameCardPage() {
        // Fixed-price orders set the minimum to the fixed amount or the order price. Others allow
        // any amount from 0.
        if (order.hasFixedPrice()) {
            if (isFixFlow()) {
                gameCardPage.setMinAmount(payAmount);
            } else {
                gameCardPage.setMinAmount(order.getPriceCent());
            }
        } else {
            gameCardPage.setMinAmount(0L);
        }

        gameCardPage.setData(payChannel, order);
        gameCardPage.setSelectMode(order.hasFixedPrice());
        gameCardPage.setListener(new GameCardListener(this));
        viewManager.showNext(gameCardPage, null);
    }

    private void submitGameCard(PayOption2 option, long amount, String name, String password) {
        // Only orders without a fixed price take the entered amount as their price, while extra always records
        // it. Example: a fixed-price 1000-cent order with amount 1500 keeps price 1000 and extra 1500.
        if (!order.hasFixedPrice()) {
            order.setPriceCent(amount);
        }

        // The option chosen on the page replaces the field before dispatch.
        this.selectedChannel = option;
        order.setExtra(amount);
        gameCardPage.showLoading();

        SpanTextHelper.recordOrder(getClass(), order);
        boolean ok = BdGameApi.dispatchCardPay(viewManager.getActivity(), option, mergePayment,
                callbackInfo, actionInfo, order, name, password, new GameCardPayCallback(this));
        if (!ok) {
            gameCardPage.hideLoading();
            SpanTextHelper.showError(gameCardPage.getContext());
        }
    }

    public static GameCardPayController getGameCardPage(GameCardPayFlow flow) {
        return flow.gameCardPage;
    }

    public static void triggerSubmitGameCard(GameCardPayFlow flow, PayOption2 option, long amount, String name,
            String password) {
        flow.submitGameCard(option, amount, name, password);
    }
}
