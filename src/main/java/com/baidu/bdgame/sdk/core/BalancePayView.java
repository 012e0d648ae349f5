/*
 * Builds the balance payment page on top of PayCenterView, in one of two modes chosen by
 * payInfo.isFixedAmount(): a fixed amount that is only displayed, or an amount the user types. The
 * bind methods look up the views of the layout for the chosen mode. bindEvents then attaches the
 * pay listener and fills in the account, balance and amount texts. submitPay checks the amount
 * before handing it to payInfo.selectAmount. Typed input is kept across an orientation change by
 * storing it as payInfo's hint text on exit and writing it back on entry.
 */
package com.baidu.bdgame.sdk.core;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.platformsdk.controller.ViewControllerManager;

import unnamed.PayButtonClickListener;
import unnamed.GlobalLayoutListener;
import unnamed.MoneyInputWatcher;

/**
 * 币种支付界面
 */
public class BalancePayView extends PayCenterView {

    /**
     * Balance payment page. It has two modes chosen by payInfo.isFixedAmount(). When true, the
     * amount is fixed and only shown. When false, the user types the amount in moneyInput.
     */
    private EditText moneyInput;
    private CoinPayPage payInfo;// 支付信息
    private Button payButton;
    private TextView tipSelectContentView;// 兑换比率
    private TextView kubiBalanceView;// 币种账户余额
    private TextView currentAccountView;// 当前账户
    private TextView needPayNumberView;// 需支付金额
    private TextView payAfterBalanceView;// 支付后余额

    /**
     * Keeps payInfo under its CoinPayPage type, which the coin-specific calls below such as
     * isFixedAmount and exceedsBalance need; the same object also goes to the superclass
     * constructor.
     */
    public BalancePayView(ViewControllerManager controller, CoinPayPage payInfo) {
        super(controller, payInfo);
        this.payInfo = payInfo;
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void bindPayList(ViewGroup rootView) {
        // These two views are used in both modes by showAccountBalance, so they are looked up
        // before the mode test rather than inside it.
        currentAccountView = (TextView) rootView.findViewById(ResourceUtil.getId(
                activity, "bdp_paycenter_tv_current_account"));
        kubiBalanceView = (TextView) rootView.findViewById(ResourceUtil.getId(
                activity, "bdp_paycenter_tv_kubi_balance"));

        // 显示商品名称和支付金额
        if (payInfo.isFixedAmount()) {
            // These views are looked up only when isFixedAmount() is true. The portrait layout is
            // then the "fix" variant, chosen in getPortraitLayoutId.
            TextView goodsNameView = (TextView) rootView.findViewById(ResourceUtil.getId(
                    activity, "bdp_paycenter_tv_goods_namenumber"));
            TextView payMoneyView = (TextView) rootView.findViewById(ResourceUtil.getId(
                    activity, "bdp_paycenter_tv_pay_money"));

            goodsNameView.setText(String.format(ResourceUtil.getString(activity,
                    "bdp_paycenter_pay_goods_name"), payInfo.getCurrencyUnit()));
            String moneyString = String.format(ResourceUtil.getString(activity, "bdp_paycenter_pay_money_number"), payInfo.getAccountBalanceText());
            // The color span runs from index 5 to the end of the formatted text, so the first five
            // characters keep the view's default color.
            SpanTextHelper.setColorSpan(payMoneyView, moneyString, ResourceUtil.getColor(activity, "bdp_color_ff3300"), 5, moneyString.length());

        }
    }

    @Override
    protected void bindPayContent(ViewGroup rootView) {
        // The pay button is looked up in both modes, since bindEvents attaches its listener in
        // either one.
        payButton = (Button) rootView.findViewById(ResourceUtil.getId(
                activity, "bdp_paycenter_btn_pay"));

        // 两种模式使用不同的布局
        if (payInfo.isFixedAmount()) {
            // Each mode sets only its own views; the other mode's fields stay null. Every later
            // use must test isFixedAmount() the same way, or it will dereference null.
            needPayNumberView = (TextView) rootView.findViewById(ResourceUtil.getId(
                    activity, "bdp_paycenter_tv_need_pay_number"));
            payAfterBalanceView = (TextView) rootView.findViewById(ResourceUtil.getId(
                    activity, "bdp_paycenter_tv_pay_after_balance"));
        } else {
            // 币种兑换比率
            tipSelectContentView = (TextView) rootView.findViewById(ResourceUtil.getId(
                    activity, "bdp_paycenter_tv_tip_select_content"));

            moneyInput = (EditText) rootView.findViewById(ResourceUtil.getId(
                    activity, "bdp_paycenter_et_money"));
        }
    }

    @Override
    protected void bindFooter(ViewGroup rootView) {
    }

    @Override
    protected void bindEvents() {
        // The listener is set before initPayContent, which may remove it again and disable the
        // button when the balance is too low. Setting it after initPayContent would put the listener
        // back on that disabled button.
        payButton.setOnClickListener(new PayButtonClickListener(
                this));

        // Both calls write into views found by the bind methods, so those methods must already
        // have run.
        showAccountBalance();
        initPayContent();

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
    }

    /**
     * 显示当前账户和余额信息
     */
    private void showAccountBalance() {
        // The account text is colored from index 5 to its end; payInfo.showBalance then writes the
        // balance into kubiBalanceView itself.
        String tipText = String.format(ResourceUtil.getString(activity, "bdp_paycenter_current_account"),
                payInfo.getTipText());
        SpanTextHelper.setColorSpan(currentAccountView,
                tipText, ResourceUtil.getColor(getContext(), "bdp_color_account_name"),
                5, tipText.length());
        payInfo.showBalance(kubiBalanceView);
    }

    /**
     * 根据支付模式初始化支付内容。
     */
    private void initPayContent() {
        // This branch must match the one in bindPayContent. tipSelectContentView and moneyInput
        // exist only when isFixedAmount() is false.
        if (!payInfo.isFixedAmount()) {
            tipSelectContentView.setText(payInfo.getExchangeRatioText());
            // The watcher is notified on each text change of moneyInput; it is attached once here,
            // after bindPayContent has found moneyInput in the non-fixed layout.
            moneyInput.addTextChangedListener(new MoneyInputWatcher(this));
        } else {
            String needPayString = String.format(
                    ResourceUtil.getString(activity, "bdp_paycenter_pay_need_pay_number"),
                    payInfo.getAccountBalanceText(), payInfo.getCurrencyName());
            needPayNumberView.setText(needPayString);
            if (payInfo.hasEnoughBalance()) {
                String payAfterString = String.format(
                        ResourceUtil.getString(activity, "bdp_paycenter_pay_pay_after_balance"),
                        payInfo.getCurrencyName(), payInfo.getRemainingAmountText());
                SpanTextHelper.setColorSpan(payAfterBalanceView,
                        payAfterString, ResourceUtil.getColor(activity, "bdp_color_ff3300"),
                        6 + payInfo.getCurrencyName().length(),
                        payAfterString.length());
            } else {
                String unenoughPayString = ResourceUtil.getString(activity, "bdp_paycenter_unenough_pay");
                // With a balance that is too low, the whole message is colored, from 0 to its full
                // length.
                SpanTextHelper.setColorSpan(payAfterBalanceView,
                        unenoughPayString, ResourceUtil.getColor(activity, "bdp_color_ff3300"),
                        0, unenoughPayString.length());
                payButton.setOnClickListener(null);
                payButton.setEnabled(false);
            }
        }
    }

    /**
     * 支付按钮点击时，检查输入金额并发起支付。
     */
    public static void onPayClicked(BalancePayView view) {
        view.submitPay();
    }

    /**
     * 检查输入金额并发起支付
     */
    private void submitPay() {
        // Fixed mode has no input to check and passes 0 to selectAmount; the typed-amount mode
        // validates the text first.
        if (payInfo.isFixedAmount()) {
            payInfo.selectAmount(0);
        } else {
            // The text is trimmed first, so input made only of spaces counts as empty and shows
            // the empty-input tip instead of a parse error.
            String input = moneyInput.getText().toString().trim();
            if (TextUtils.isEmpty(input)) {
                SpanTextHelper.showEmptyInputTip(activity);
            } else {
                // The catch covers parsing, exceedsBalance and selectAmount alike: input such as
                // "1a" fails to parse, clears the field and shows the invalid-input tip, and an
                // exception from either later call does the same; a parsed value that
                // exceedsBalance reports shows the low-balance tip and selectAmount is not called.
                try {
                    float number = Float.parseFloat(input);
                    if (payInfo.exceedsBalance(number)) {
                        SpanTextHelper.showTipByName(activity, "bdp_paycenter_tip_balance_unenough");
                    } else {
                        payInfo.selectAmount(number);
                    }
                } catch (Exception e) {
                    moneyInput.setText("");
                    SpanTextHelper.showInvalidInputTip(activity);
                }
            }
        }
    }

    /**
     * Static access to the private input field; in fixed mode it returns null because moneyInput
     * is never looked up there.
     */
    public static EditText getMoneyInput(BalancePayView view) {
        return view.moneyInput;
    }

    @Override
    protected int getPortraitLayoutId() {
        // Only the portrait layout depends on the mode; getLandscapeLayoutId returns one layout
        // for both.
        boolean fixedAmount = isFixedAmount();
        return ResourceUtil.getLayoutId(activity, fixedAmount ? "bdp_paycenter_pay_body_bean_fix"
                : "bdp_paycenter_pay_body_bean_nofix");
    }

    protected boolean isFixedAmount() {
        return payInfo.isFixedAmount();
    }

    @Override
    protected int getLandscapeLayoutId() {
        return ResourceUtil.getLayoutId(activity, "bdp_paycenter_pay_body_landscape");
    }

    // 在切换屏幕之后恢复输入
    @Override
    protected void onEnterNewScreenOrientation() {
        super.onEnterNewScreenOrientation();
        // Fixed mode has no input, so nothing is restored; otherwise the text that
        // onExitOldScreenOrientation stored as payInfo's hint text is put back into the field.
        if (!payInfo.isFixedAmount()) {
            moneyInput.setText(payInfo.getHintText());
        }
    }

    // 在切换屏幕之前记住输入信息
    @Override
    protected void onExitOldScreenOrientation() {
        super.onExitOldScreenOrientation();
        if (!payInfo.isFixedAmount()) {
            // The typed text is stored in payInfo, not in this view, and
            // onEnterNewScreenOrientation reads it back through getHintText.
            payInfo.setHintText(moneyInput.getText().toString());
        }

    }

}
