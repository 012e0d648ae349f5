/*
 * Drives a balance payment page for one of two currency types. Callers set the currency type, the
 * order (account) and the balance before the page comes to the front. Each time it comes to the
 * front, handleResume either goes back or starts loading. The views for both orientations are
 * BalancePayView instances whose layouts are chosen by the order's fixed-price flag. The page
 * creates two dialogs on first use and keeps them: a BalanceDialog for messages and a
 * VerifyPayPwdDialog for password entry. Comparisons between amount and balance are done on cent
 * values through AmountUtils.
 */
package com.baidu.bdgame.sdk.core;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.platformsdk.controller.OrientationViewController;
import com.baidu.platformsdk.controller.ViewControllerManager;

import unnamed.PayOrientationListener;

/**
 * Payment page for a balance currency chosen by currencyType. The account and balance must be set
 * before it comes to the front, and the header and content layouts depend on isFixedAmount().
 */
public class CoinPayPage extends PayCenterBaseController {

    /**
     * The only values that count. Any other value, including the default 0, makes the page go back
     * on resume and leaves showBalance and getCurrencyName empty.
     */
    public static final int TYPE_91_BEAN = 1;
    public static final int TYPE_KU_COIN = 2;

    private AmountSelectListener amountPicker;
    private int currencyType = 0;
    private BalanceDialog payDialog;
    private PayPwdListener payPwdListener;
    private String tipText;
    private String hintText;
    private PayOrder account;
    private PayAmountInfo balance;
    private VerifyPayPwdDialog beanDialog;
    /**
     * Created once per page with this page as its target and handed out unchanged by
     * getPayListener.
     */
    private OrientationListener payListener = new PayOrientationListener(this, null);

    public CoinPayPage(ViewControllerManager vcm) {
        super(vcm);
    }

    /**
     * Static access to the message dialog for code that holds only a page reference; it returns
     * null until showMessage has run once.
     */
    public static BalanceDialog getPayDialog(CoinPayPage page) {
        return page.payDialog;
    }

    /**
     * Loading starts only with a valid type and a non-null account. Otherwise the page prepares to
     * leave and goes back, so start0 never runs without an order.
     */
    private void handleResume() {
        if (!hasCurrencyType()) {
            SpanTextHelper.prepareLeave(getActivity());
            getViewControllerManager().onBackPressed();
        } else {
            loadData();
        }
    }

    private boolean hasCurrencyType() {
        // balance is not checked here, so methods that read balance still depend on setBalance
        // having been called.
        return (currencyType == TYPE_91_BEAN || currencyType == TYPE_KU_COIN) && account != null;
    }

    @Override
    protected void loadData() {
        start0(null);
    }

    public void selectAmount(float totalPrice) {
        if (amountPicker != null) {
            // Converts to hundredths, rounded to the nearest cent. Does nothing until an amount
            // picker is set.
            amountPicker.onAmountSelected(AmountUtils.yuanToCents(totalPrice));
        }
    }

    public void setCurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    public void showBalance(TextView tvBalance) {
        int indexColor = 0;
        String content = null;
        // An unknown type leaves content null, so the check below leaves tvBalance as it was.
        switch (currencyType) {
            case TYPE_91_BEAN:
                indexColor = 6;
                content = String.format(ResourceUtil.getString(getContext(), "bdp_paycenter_91bean_balance"), getBalanceText());
                break;
            case TYPE_KU_COIN:
                indexColor = 5;
                content = String.format(ResourceUtil.getString(getContext(), "bdp_paycenter_kucoin_balance"), getBalanceText());
                break;
            default:
                break;
        }
        if (content != null) {
            int color = ResourceUtil.getColor(getContext(), "bdp_color_account_balance");
            // The colour span runs from indexColor, which differs by currency type, to the end of
            // the formatted text.
            SpanTextHelper.setColorSpan(tvBalance, content, color, indexColor, content.length());
        }
    }

    public boolean exceedsBalance(float amount) {
        // The typed amount and the stored balance are both reduced to cents before the strict
        // comparison, so an amount equal to the balance does not count as exceeding it.
        return AmountUtils.yuanToCentsFloat(amount) > AmountUtils.computeCents(balance);
    }

    public String getAccountBalanceText() {
        // Formats the order price in cents. getBalanceText formats the balance instead.
        return AmountUtils.formatAmount(account.getPriceCent());
    }

    public String getBalanceText() {
        return AmountUtils.formatAmount(AmountUtils.computeCents(balance));
    }

    public boolean isFixedAmount() {
        return account.hasFixedPrice();
    }

    public String getCurrencyName() {
        String currencyName = "";
        switch (currencyType) {
            case TYPE_91_BEAN:
                currencyName = ResourceUtil.getString(getContext(), "bdp_paycenter_91_bean");
                break;
            case TYPE_KU_COIN:
                currencyName = ResourceUtil.getString(getContext(), "bdp_paycenter_ku_coin");
                break;
            default:
                break;
        }
        return currencyName;
    }

    public String getExchangeRatioText() {
        String format = ResourceUtil.getString(getContext(), "bdp_paycenter_exchange_ratio_unit");
        return String.format(format, getCurrencyName(), account.getRatio(), account.getProductName());
    }

    public boolean hasEnoughBalance() {
        // Compares the balance with the order price. getRemainingAmountText formats the computed
        // difference of the same two values.
        return AmountUtils.hasEnough(balance, account.getPriceCent());
    }

    public String getRemainingAmountText() {
        return AmountUtils.formatCents(AmountUtils.computeDiff(balance, account.getPriceCent()));
    }

    public String getCurrencyUnit() {
        return account.getProductName();
    }

    /**
     * Must be set before views are created or text is requested, because isFixedAmount,
     * getExchangeRatioText, getCurrencyUnit and the balance checks read it without a null check.
     */
    public void setAccount(PayOrder account) {
        this.account = account;
    }

    public void setAmountPicker(AmountSelectListener amountPicker) {
        this.amountPicker = amountPicker;
    }

    /**
     * Must be set before the first showBeanDialog. The dialog gets the listener only when it is
     * created, so later calls here do not reach an existing dialog.
     */
    public void setPayPwdListener(PayPwdListener payPwdListener) {
        this.payPwdListener = payPwdListener;
    }

    public void setBalance(PayAmountInfo balance) {
        this.balance = balance;
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    /**
     * One dialog is reused across calls, and its content is replaced before each show.
     */
    public void showMessage(String code, String msg) {
        if (payDialog == null) {
            payDialog = new BalanceDialog(getActivity());
        }
        payDialog.setContent(code, msg);
        payDialog.show();
    }

    public void dismissPayDialog() {
        if (payDialog != null) {
            payDialog.dismiss();
        }
    }

    /**
     * The hint argument is always the first currency's name, whatever currencyType is.
     */
    public void showBeanDialog(){
        if (beanDialog == null) {
            beanDialog = new VerifyPayPwdDialog(getActivity());
            beanDialog.setListener(payPwdListener);
            beanDialog.setHintArg(ResourceUtil.getString(getContext(), "bdp_paycenter_91_bean"));
        }
        beanDialog.show();
    }

    public void restoreBeanDialogInput(){
        // Both helpers do nothing until showBeanDialog has created the dialog.
        if (beanDialog != null) {
            beanDialog.restoreInput();
        }
    }

    public void showBeanDialogFindPwd(){
        if (beanDialog != null) {
            beanDialog.showFindPwd();
        }
    }

    public void dismissBeanDialog(){
        if (beanDialog != null) {
            beanDialog.dismiss();
        }
    }

    @Override
    protected OrientationViewController onCreateLandscapeViewController(final ViewControllerManager vcm) {
        BalancePayView view = new BalancePayView(vcm, this);
        view.setLandscape(true);
        // isFixedAmount() dereferences account, so account must be set before views are created. The
        // same flag also picks the content layout.
        int asid = ResourceUtil.getLayoutId(context, isFixedAmount() ? "bdp_paycenter_layout_accountinfo_fix_landscape" : "bdp_paycenter_layout_accountinfo_nofix_landscape");
        view.setHeaderLayout(asid);
        int psid = ResourceUtil.getLayoutId(context, isFixedAmount() ? "bdp_paycenter_paycontent_kucoin_fix" : "bdp_paycenter_paycontent_kucoin_nofix");
        view.setContentLayout(psid);
        return view;
    }

    @Override
    protected OrientationViewController onCreatePortraitViewController(final ViewControllerManager vcm) {
        // Same choice as the landscape view but with the portrait header layouts. The content
        // layouts are shared by both orientations.
        BalancePayView view = new BalancePayView(vcm, this);
        view.setLandscape(false);
        int asid = ResourceUtil.getLayoutId(context, isFixedAmount() ? "bdp_paycenter_layout_accountinfo_fix" : "bdp_paycenter_layout_accountinfo_nofix");
        view.setHeaderLayout(asid);
        int psid = ResourceUtil.getLayoutId(context, isFixedAmount() ? "bdp_paycenter_paycontent_kucoin_fix" : "bdp_paycenter_paycontent_kucoin_nofix");
        view.setContentLayout(psid);
        return view;
    }

    @Override
    protected void onResume(boolean isFront, Bundle args) {
        // The check runs only when the page comes to the front, so every return to the front
        // repeats it and reloads.
        super.onResume(isFront, args);
        if (isFront) {
            handleResume();
        }
    }

    @Override
    protected void onScreenOrientationChanged() {
        // After rotation the password dialog width is reapplied, but only while the dialog is
        // showing.
        super.onScreenOrientationChanged();

        if (beanDialog != null && beanDialog.isShowing()) {
            beanDialog.applyDialogWidth();
        }
    }

    public OrientationListener getPayListener() {
        return payListener;
    }
}
