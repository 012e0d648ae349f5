package com.baidu.bdgame.sdk.core;

import android.widget.Toast;

import unnamed.CoinBalanceCallback;
import unnamed.CoinListener;
import unnamed.CoinPayCallback;

/**
 * Coin payment flow. It loads the balance first, then shows the pay page or an
 * insufficient-balance message.
 */
public class CoinPayFlow extends PayFlowBase {

    private static final String KEY = "Kubi";

    private CoinPayPage coinPayPage;
    private AmountInfo amountInfo;
    private CoinOrderResult coinOrderResult;

    public CoinPayFlow() {
        super(KEY);
    }

    @Override
    protected PayResultStatus getResultStatus(int result) {
        return result == 0 ? PayResultStatus.success : PayResultStatus.fail;
    }

    @Override
    public void loadData() {
        coinPayPage = new CoinPayPage(controllerManager);
        StatisticsHelper.submit(coinPayPage.getContext(), TagEntry.create(36));
        loadBalance();
    }

    private void loadBalance() {
        CoinBalanceCallback callback = new CoinBalanceCallback(this);
        coinPayPage.showQueryText(ResourceColor.getString(coinPayPage.getContext(),
                "bdp_paycenter_tips_query_balance"));
        boolean ok = BdGameApi.queryAccountStatus(coinPayPage.getContext(), callback);
        if (!ok) {
            coinPayPage.stopLoading();
            SpanTextHelper.showError(coinPayPage.getContext());
        }
    }

    private void refreshBalance() {
        if (canPayWithCoin()) {
            showCoinPage();
        } else {
            String szMsgTitle = ResourceColor.getString(coinPayPage.getContext(),
                    "bdp_paycenter_ku_coin");
            PayCenterController payCenterController = null;
            // The insufficient-balance message is shown only while a pay center controller can
            // still be obtained. Otherwise nothing is shown.
            if (payCenterHolder != null) {
                payCenterController = payCenterHolder.get();
            }
            if (payCenterController != null) {
                payCenterController.setPayListener(coinPayPage.getPayListener());
                coinPayPage.showMessage(String.format(ResourceColor.getString(coinPayPage.getContext(),
                        "bdp_paycenter_tip_bean_pay_title"), szMsgTitle),
                        String.format(ResourceColor.getString(coinPayPage.getContext(),
                        "bdp_paycenter_tip_balance_can_not_pay"), szMsgTitle, AmountUtils.formatAmountOf(amountInfo)));
            }
        }
    }

    private boolean canPayWithCoin() {
        // A zero-cent balance never passes, even when hasEnough would accept it.
        return AmountUtils.hasEnough(amountInfo, payOrder.getPriceCent())
                && AmountUtils.computeCents(amountInfo) > 0;
    }

    private void showCoinPage() {
        coinPayPage.setPayListener(new CoinListener(this));

        Account account = BdGameApi.getSession(coinPayPage.getContext());
        // Without a session only a toast is shown and the page is not opened.
        if (account == null) {
            Toast.makeText(coinPayPage.getContext(), ResourceIds.getStringId(coinPayPage.getContext(),
                    "bdp_paycenter_tips_unlogin"), Toast.LENGTH_SHORT).show();
        } else {
            coinPayPage.setHintText(account.getDisplayName());
            coinPayPage.setAccount(payOrder);
            coinPayPage.setBalance(amountInfo);
            coinPayPage.setCurrencyType(2);
            controllerManager.showNext(coinPayPage, null);
        }
    }

    private void payWithCoin() {
        String title = option.getTitle();

        // Dispatches only when the option title equals KEY. Any other title does nothing and shows
        // no loading.
        if (KEY.equals(title)) {
            coinPayPage.startLoading();
            SpanTextHelper.recordOrder(getClass(), payOrder);
            boolean ok = BdGameApi.dispatchRoleCreate(controllerManager.getActivity(), option, payOrder,
                    callbackInfo, actionInfo, new CoinPayCallback(this));
            if (!ok) {
                coinPayPage.stopLoading();
                SpanTextHelper.showError(coinPayPage.getContext());
            }
        }
    }

}
