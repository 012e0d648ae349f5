/*
 * Hosts one pay view at a time, either the account view or the custom-amount view, and swaps its
 * children when either is shown. The presenter's progress flags decide which view onShow and
 * onSubmit talk to. Action-required routes to the account view. Deferred routes to the custom
 * view, whose amount is copied to and from the progress message. Both methods end by calling back
 * into the presenter.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.widget.LinearLayout;

import unnamed.PayModeChangeListener;

/**
 * 选择支付方式的界面，是AccountPayView和CustomPayView的包装类
 */
public class PayContainerView extends LinearLayout {

    private AccountPayView accountView;
    private CustomPayView customPayView;
    private PayPresenter payChannel;

    public PayContainerView(Context context, PayPresenter channel) {
        super(context);
        payChannel = channel;
    }

    public static PayPresenter getPayChannel(PayContainerView view) {
        return view.payChannel;
    }

    private void refreshAccount() {
        // Assumes showAccountView has run; accountView is not null-checked here, in onPayResult or
        // in onSubmit.
        accountView.refresh();
    }

    // 选中直接使用百度币支付
    public void selectBeanMode() {
        if (accountView != null) {
            accountView.selectBeanPay();
        }
    }


    public void onPayResult(int state) {
        if (payChannel.getProgress().isActionRequired()) {
            accountView.onPayResult(state);
        }
    }

    public void showCustomPay(long balance, String hintText) {
        this.removeAllViews();
        customPayView = new CustomPayView(getContext(), balance, hintText, payChannel);
        addView(customPayView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT));
    }

    public void showAccountView(AccountPayCallback callback) {
        // Does nothing without a presenter; otherwise it replaces any current child with a new
        // account view that fills the height.
        if (payChannel != null) {
            this.removeAllViews();
            accountView =
            new AccountPayView(getContext(), payChannel.getProgress(), callback);
            accountView.setModeListener(new PayModeChangeListener(this));
            this.addView(accountView,
            new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT));
        }
    }

    public void selectAddAmountMode() {
        if (accountView != null) {
            accountView.selectAddAmountPay();
        }
    }

    public void selectNoPayMode() {
        if (accountView != null) {
            accountView.selectNoPay();
        }
    }

    public void onShow() {
        if (payChannel.getProgress().isActionRequired()) {
            refreshAccount();
        } else if (payChannel.getProgress().isDeferred()) {
            if (customPayView != null) {
                String amountText = payChannel.getProgress().getMessage();
                // A missing message clears the field rather than leaving the old text.
                if (amountText == null) {
                    amountText = "";
                }
                customPayView.setAmountText(amountText);
            }
        }
        payChannel.dismissDialog();
    }

    public void onSubmit() {
        if (payChannel.getProgress().isActionRequired()) {
            accountView.hidePaySelector();
        } else if (payChannel.getProgress().isDeferred()) {
            if (customPayView != null) {
                // Saves the typed amount so that onShow can put it back.
                payChannel.getProgress().setMessage(customPayView.getAmountText());
            }
        }
        payChannel.onResume();
    }
}
