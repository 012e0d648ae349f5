/*
 * Pays an order from the Bean91 balance through a chain of server calls and dialogs. doPay builds
 * a CoinPayPage and calls requestBalance. routePay, reached through triggerRoutePay, either opens
 * the balance pay page when balanceInfo covers the price or shows a message quoting the balance.
 * dispatchPay then either opens the password dialog or pays directly through payWithBean.
 * queryBalance sends a code from that dialog to the server. balanceInfo must be stored with
 * setBalanceInfo before routePay, hasEnoughBalance or dispatchPay run, because each of them reads
 * it without a null check.
 */
package com.baidu.bdgame.sdk.core;

import android.text.TextUtils;
import android.widget.Toast;

import unnamed.BalanceQueryCallback;
import unnamed.BeanCodeQueryCallback;
import unnamed.BeanDialogListener;
import unnamed.BeanPayListener;
import unnamed.Bean91FindPasswordCallback;
import unnamed.Bean91PayCallback;

public class Bean91PayChannel extends NamedPayChannel {

    private static final String CHANNEL_NAME = "Bean91";

    private String balanceText;
    private PasswordPayResult payInfo;
    private CoinPayPage payView;
    private PayOutcome balanceInfo;

    public Bean91PayChannel() {
        super(CHANNEL_NAME);
    }

    /**
     * Closes the password dialog before the request and reopens it if the request could not be
     * started, so the user can retry. The code is passed unchanged to requestBean91PayToken.
     */
    private void queryBalance(String code) {
        payView.dismissBeanDialog();
        payView.showLoading();
        if (!BdGameApi.requestBean91PayToken(viewManager.getActivity(), code,
                new BeanCodeQueryCallback(this))) {
            payView.hideLoading();
            payView.showBeanDialog();
            SpanTextHelper.showPayFailed(payView.getContext());
        }
    }

    /**
     * Shows loading with the query-balance text. If the query cannot be started, loading is hidden
     * and the failure tip is shown.
     */
    private void requestBalance() {
        final BalanceQueryCallback balanceCallback = new BalanceQueryCallback(this);
        payView.showLoadingText(ResourceUtil.getString(payView.getContext(), "bdp_paycenter_tips_query_balance"));
        if (!BdGameApi.queryBean91Balance(payView.getContext(), balanceCallback)) {
            payView.hideLoading();
            SpanTextHelper.showPayFailed(payView.getContext());
        }
    }

    /**
     * When the balance is short, the message is shown only if callback exists and supplies a
     * PayCenterController. That controller also receives the page's pay listener as an orientation
     * listener. Without either one, nothing is shown.
     */
    private void routePay() {
        if (hasEnoughBalance()) {
            openBeanPayView();
        } else {
            String bean91Str = ResourceUtil.getString(payView.getContext(), "bdp_paycenter_91_bean");
            PayCenterController payCenterView = null;
            if (callback != null) {
                payCenterView = callback.getListener();
            }
            if (payCenterView != null) {
                payCenterView.addOrientationListener(payView.getPayListener());
                String title = String.format(ResourceUtil.getString(payView.getContext(),
                        "bdp_paycenter_tip_bean_pay_title"), bean91Str);
                String message = String.format(ResourceUtil.getString(payView.getContext(),
                        "bdp_paycenter_tip_balance_can_not_pay"), bean91Str,
                        AmountUtils.formatAmountOf(balanceInfo.getAmount()));
                payView.showMessage(title, message);
            }
        }
    }

    /**
     * Needs both checks. AmountUtils.hasEnough must accept the balance against the price in cents,
     * and the balance must convert to more than 0 cents. A balance whose cent value is 0 or less
     * is therefore rejected even when hasEnough accepts it.
     */
    private boolean hasEnoughBalance() {
        return AmountUtils.hasEnough(balanceInfo.getAmount(), order.getPriceCent()) &&
                AmountUtils.computeCents(balanceInfo.getAmount()) > 0;
    }

    private void openBeanPayView() {

        // The amount picker listener is attached before the session check, so it is set even when
        // the page is not shown.
        payView.setAmountPicker(new BeanPayListener(this));
        AccountName session = BdGameApi.getSession(payView.getContext());
        // Without a session the page is never pushed; only a not-logged-in toast appears.
        if (session == null) {
            Toast.makeText(payView.getContext(), ResourceUtil.getText(payView.getContext(),
                    "bdp_paycenter_tips_unlogin"), Toast.LENGTH_SHORT).show();
        } else {
            payView.setTipText(session.getDisplayName());
            payView.setAccount(order);
            payView.setBalance(balanceInfo.getAmount());
            payView.setCurrencyType(1);
            viewManager.showNext(payView, null);
        }
    }

    /**
     * Acts only for the "Bean91" title. A successful balanceInfo leads to the password dialog; any
     * other outcome calls payWithBean at once.
     */
    private void dispatchPay() {
        if (CHANNEL_NAME.equals(selectedChannel.getTitle())) {
            if (balanceInfo.isSuccess()) {
                showBeanBalancePage();
            } else {
                payWithBean();
            }
        }
    }

    private void payWithBean() {
        payView.showLoading();
        SpanTextHelper.logPayOrder(getClass(), order);
        // A false return means no request went out, so loading is hidden and the failure tip is
        // shown.
        if (!BdGameApi.dispatchAltPasswordPay(viewManager.getActivity(), selectedChannel,
                order, callbackInfo, actionInfo, new Bean91PayCallback(this))) {
            payView.hideLoading();
            SpanTextHelper.showPayFailed(payView.getContext());
        }
    }

    /**
     * fetchBalance runs only while balanceText is null or empty. Once setBalanceText stores a
     * non-empty value, reopening the dialog skips that request.
     */
    private void showBeanBalancePage() {
        payView.setPayPwdListener(new BeanDialogListener(this));
        payView.showBeanDialog();

        if (TextUtils.isEmpty(balanceText)) {
            fetchBalance();
        }
    }

    private void fetchBalance() {
        // Requests the pay-password URL with type 2, using a Bean91FindPasswordCallback that holds
        // this channel.
        BdGameApi.fetchPayPasswordUrl(payView.getContext(), 2,
                new Bean91FindPasswordCallback(this));
    }

    @Override
    protected PayResultStatus toResultStatus(int result) {
        // Code 0 is success and any other code is fail.
        return result == 0 ? PayResultStatus.success : PayResultStatus.fail;
    }

    @Override
    public void doPay() {
        // The page exists only from here on, and the balance query is always the first step.
        payView = new CoinPayPage(viewManager);
        StatsUploader.submit(payView.getContext(),
                TagEntry.create(38));
        requestBalance();
    }

    /**
     * Stores the balance result that routePay, hasEnoughBalance and dispatchPay read, and returns
     * the same value.
     */
    public static PayOutcome setBalanceInfo(Bean91PayChannel bean91PayChannel,
            PayOutcome balanceInfo) {
        bean91PayChannel.balanceInfo = balanceInfo;
        return balanceInfo;
    }

    public static PasswordPayResult setPayInfo(Bean91PayChannel bean91PayChannel,
            PasswordPayResult payInfo) {
        bean91PayChannel.payInfo = payInfo;
        return payInfo;
    }

    public static CoinPayPage getPayView(Bean91PayChannel bean91PayChannel) {
        return bean91PayChannel.payView;
    }

    /**
     * Forwards the typed value to queryBalance.
     */
    public static void triggerQueryBalance(Bean91PayChannel bean91PayChannel,
            String userName) {
        bean91PayChannel.queryBalance(userName);
    }

    /**
     * Storing a non-empty text here stops showBeanBalancePage from fetching again.
     */
    public static String setBalanceText(Bean91PayChannel bean91PayChannel,
            String balanceText) {
        bean91PayChannel.balanceText = balanceText;
        return balanceText;
    }

    public static void triggerRoutePay(Bean91PayChannel bean91PayChannel) {
        bean91PayChannel.routePay();
    }

    public static void triggerDispatchPay(Bean91PayChannel bean91PayChannel) {
        bean91PayChannel.dispatchPay();
    }

    public static PasswordPayResult getPayInfo(Bean91PayChannel bean91PayChannel) {
        return bean91PayChannel.payInfo;
    }

    public static String getBalanceText(Bean91PayChannel bean91PayChannel) {
        return bean91PayChannel.balanceText;
    }

    public static void triggerPayWithBean(Bean91PayChannel bean91PayChannel) {
        bean91PayChannel.payWithBean();
    }
}
