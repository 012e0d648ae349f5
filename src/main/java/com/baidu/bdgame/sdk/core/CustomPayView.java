/*
 * Shows an amount entry field with a hint and a pay button for paying a chosen amount. The view
 * keeps the balance, hint and presenter it is given. Its text watcher and click listener are built
 * around this view and read that data through the static accessors. checkAmount accepts only
 * non-empty input made entirely of digits.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.BalancePayClickListener;
import unnamed.BalanceAmountWatcher;

/**
 * 自定义支付金额支付界面
 */
public class CustomPayView extends LinearLayout {

    // 支付金额
    private EditText amountInput;
    // 百度币余额
    private long balance;
    // 支付金额提示
    private String hintText;
    // 支付方式
    private PayPresenter payChannel;

    public CustomPayView(Context context, long balance, String hintText,
                         PayPresenter payChannel) {
        super(context);
        this.balance = balance;
        this.hintText = hintText;
        this.payChannel = payChannel;
        // The content is inflated without a parent and bound before it is added, so the hint and
        // listeners are set before the view is attached.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout contentView =
        (LinearLayout) inflater
        .inflate(
        ResourceUtil.getLayoutId(getContext(),
        "bdp_paycenter_view_custom_pay"),
        null);
        bindViews(contentView);
        addView(contentView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT));
    }

    private void bindViews(View view) {
        TextView payUseWay = (TextView) view.findViewById(ResourceUtil.getId(getContext(),
        "bdp_paycenter_tv_use_balance_type"));
        payUseWay.setText(ResourceUtil.getString(getContext(), "bdp_paycenter_pay_use_pay"));
        amountInput = (EditText) view.findViewById(ResourceUtil.getId(getContext(),
        "bdp_paycenter_et_input_number"));
        amountInput.setHint(hintText);
        amountInput.setHintTextColor(ResourceUtil.getColor(getContext(), "bdp_color_text_hint"));
        amountInput.addTextChangedListener(new BalanceAmountWatcher(this));
        Button balancePay =
        (Button) view.findViewById(ResourceUtil.getId(getContext(),
        "bdp_paycenter_btn_balance_pay"));
        balancePay.setOnClickListener(new BalancePayClickListener(this));
    }

    public static EditText getAmountInput(CustomPayView view) {
        return view.amountInput;
    }

    public static boolean checkAmount(CustomPayView view, String Amount) {
        return view.isDigits(Amount);
    }

    public static long getBalance(CustomPayView view) {
        return view.balance;
    }

    /**
     * Whole-string match of one or more ASCII digits: "100" passes, while "1.5", "-3" and " 12"
     * fail. Empty input returns false before the regex, and null throws at matches.
     */
    private boolean isDigits(String Amount) {
        if ("".equals(Amount)) {
            return false;
        }
        String pattern = "\\d++";
        return Amount.matches(pattern);
    }

    public static PayPresenter getPayChannel(CustomPayView view) {
        return view.payChannel;
    }

    // 获取输入金额
    public String getAmountText() {
        // Returns the raw text; no digit check is made here.
        return amountInput.getText().toString();
    }

    /**
     * PayContainerView restores a saved amount through this; the attached watcher sees the change
     * like typed input.
     */
    public void setAmountText(String amount) {
        amountInput.setText(amount);
    }
}
