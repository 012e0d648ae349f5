/*
 * Runs a coin payment. doPay builds the pay page, uploads statistics tag 36 and starts a balance
 * query. The query's callback object gets this flow, and the static helpers at the end let it and
 * the page listeners store amountInfo and the order result and start refreshBalance or
 * payWithCoin. coinPayPage is created only in doPay and every later step reads it, so doPay must
 * run before any helper call. refreshBalance needs amountInfo to be stored first.
 */
package com.baidu.bdgame.sdk.core;

import android.widget.Toast;

import unnamed.CoinBalanceCallback;
import unnamed.CoinListener;
import unnamed.CoinPayCallback;

/**
 * Coin payment flow. It loads the balance first, then shows the pay page or an
 * insufficient-balance message.
 */
public class CoinPayFlow extends NamedPayChannel {

    /**
     * Goes to the superclass as the channel key and is compared with the selected option's title
     * in payWithCoin.
     */
    private static final String KEY = "Kubi";

    private CoinPayPage coinPayPage;
    private PayAmountInfo amountInfo;
    private PasswordPayResult coinOrderResult;

    public CoinPayFlow() {
        super(KEY);
    }

    @Override
    protected PayResultStatus toResultStatus(int result) {
        // Only 0 maps to success. Every other code, negative ones included, maps to fail.
        return result == 0 ? PayResultStatus.success : PayResultStatus.fail;
    }

    @Override
    public void doPay() {
        // A new page is made on each doPay call, which replaces any page from an earlier run.
        coinPayPage = new CoinPayPage(viewManager);
        StatsUploader.submit(coinPayPage.getContext(), TagEntry.create(36));
        loadBalance();
    }

    private void loadBalance() {
        CoinBalanceCallback callback = new CoinBalanceCallback(this);
        coinPayPage.showLoadingText(ResourceUtil.getString(coinPayPage.getContext(),
                "bdp_paycenter_tips_query_balance"));
        // A false return means the query was not started, so the loading text is cleared and a
        // generic error is shown. On true, the callback continues the flow.
        boolean ok = BdGameApi.queryCoinBalance(coinPayPage.getContext(), callback);
        if (!ok) {
            coinPayPage.stopLoading();
            SpanTextHelper.showError(coinPayPage.getContext());
        }
    }

    private void refreshBalance() {
        // Reads amountInfo and the order price, so the balance callback must store amountInfo
        // before it calls this.
        if (canPayWithCoin()) {
            showCoinPage();
        } else {
            String szMsgTitle = ResourceUtil.getString(coinPayPage.getContext(),
                    "bdp_paycenter_ku_coin");
            PayCenterController payCenterController = null;
            // The insufficient-balance message is shown only while a pay center controller can
            // still be obtained. Otherwise nothing is shown.
            if (payCenterHolder != null) {
                payCenterController = payCenterHolder.get();
            }
            if (payCenterController != null) {
                // The page's pay listener is registered with the pay center controller before the
                // message is shown.
                payCenterController.addOrientationListener(coinPayPage.getPayListener());
                // The coin name fills the title template, and the coin name and formatted balance
                // fill the body template.
                coinPayPage.showMessage(String.format(ResourceUtil.getString(coinPayPage.getContext(),
                        "bdp_paycenter_tip_bean_pay_title"), szMsgTitle),
                        String.format(ResourceUtil.getString(coinPayPage.getContext(),
                        "bdp_paycenter_tip_balance_can_not_pay"), szMsgTitle, AmountUtils.formatAmountOf(amountInfo)));
            }
        }
    }

    private boolean canPayWithCoin() {
        // A zero-cent balance never passes, even when hasEnough would accept it.
        return AmountUtils.hasEnough(amountInfo, order.getPriceCent())
                && AmountUtils.computeCents(amountInfo) > 0;
    }

    private void showCoinPage() {
        // The amount picker is set before the session check, so it is attached even when the page
        // is not shown.
        coinPayPage.setAmountPicker(new CoinListener(this));

        AccountName account = BdGameApi.getSession(coinPayPage.getContext());
        // Without a session only a toast is shown and the page is not opened.
        if (account == null) {
            Toast.makeText(coinPayPage.getContext(), ResourceUtil.getStringId(coinPayPage.getContext(),
                    "bdp_paycenter_tips_unlogin"), Toast.LENGTH_SHORT).show();
        } else {
            coinPayPage.setTipText(account.getDisplayName());
            coinPayPage.setAccount(order);
            coinPayPage.setBalance(amountInfo);
            coinPayPage.setCurrencyType(CoinPayPage.TYPE_KU_COIN);
            viewManager.showNext(coinPayPage, null);
        }
    }

    private void payWithCoin() {
        String title = selectedChannel.getTitle();

        // Dispatches only when the option title equals KEY. Any other title does nothing and shows
        // no loading.
        if (KEY.equals(title)) {
            coinPayPage.startLoading();
            SpanTextHelper.recordOrder(getClass(), order);
            // A false return clears the loading started above and shows a generic error. On true,
            // CoinPayCallback handles the result.
            boolean ok = BdGameApi.dispatchQuickPasswordPay(viewManager.getActivity(), selectedChannel, order,
                    callbackInfo, actionInfo, new CoinPayCallback(this));
            if (!ok) {
                coinPayPage.stopLoading();
                SpanTextHelper.showError(coinPayPage.getContext());
            }
        }
    }

    public static CoinPayPage getCoinPayPage(CoinPayFlow flow) {
        return flow.coinPayPage;
    }

    /**
     * Returns the value just assigned, so a caller can use the store as an expression.
     */
    public static PayAmountInfo setAmountInfo(CoinPayFlow flow, PayAmountInfo amountInfo) {
        return flow.amountInfo = amountInfo;
    }

    public static PasswordPayResult setCoinOrderResult(CoinPayFlow flow, PasswordPayResult result) {
        return flow.coinOrderResult = result;
    }

    public static void triggerRefreshBalance(CoinPayFlow flow) {
        flow.refreshBalance();
    }

    public static void triggerPayWithCoin(CoinPayFlow flow) {
        flow.payWithCoin();
    }
}
