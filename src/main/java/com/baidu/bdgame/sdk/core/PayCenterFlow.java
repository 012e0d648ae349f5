/*
 * Starts the pay center for an order. start checks that an order is set and a user is logged in,
 * opens the pay password page, then asks for account info. Callback and listener objects come back
 * in through the static methods. handlePayState stores the returned PayResult and either fills the
 * password page with name and balance or opens the pay center at a step. setPayOrder, and usually
 * setCallbackInfo and setActionInfo, go before start, since the pay center page is built from
 * these fields once and then reused.
 */
package com.baidu.bdgame.sdk.core;

import android.app.Activity;

import com.baidu.platformsdk.controller.ViewControllerManager;

import unnamed.PasswordConfirmListener;
import unnamed.PasswordListener;
import unnamed.PassportCheckCallback;
import unnamed.PayPasswordCallback;

public class PayCenterFlow {

    private ActionInfo actionInfo;
    private ViewControllerManager manager;
    private PayPasswordController payPasswordController;
    private PayCenterController payCenterController;
    private PayOrder payOrder;
    private AccountName account;
    private CallbackInfo callbackInfo;
    private PayResult payResult;
    private Activity activity;

    /**
     * Stays 0 until a pay state sets it. Only STEP_1 and STEP_4 are set in this class, while the
     * static showPayCenter accepts any value from its caller.
     */
    private int payState = 0;
    public static final int STEP_1 = 1;
    public static final int STEP_2 = 2;
    public static final int STEP_3 = 3;
    public static final int STEP_4 = 4;

    public PayCenterFlow(ViewControllerManager manager) {
        this.manager = manager;
        this.activity = manager.getActivity();
    }

    private void verifyPassword(String password) {
        // Loading is undone at once if the token request cannot start; otherwise
        // PayPasswordCallback receives the result.
        payPasswordController.startLoading();
        boolean ok = BdGameApi.requestPayToken(activity, password,
                new PayPasswordCallback(this));
        if (!ok) {
            payPasswordController.stopLoading();
            SpanTextHelper.showError(activity);
        }
    }

    private void showPasswordPage() {
        payPasswordController = new PayPasswordController(manager);
        payPasswordController.setConfirmListener(new PasswordConfirmListener(this));
        payPasswordController.setPasswordListener(new PasswordListener(this));
        manager.showNext(payPasswordController, null);
    }

    private void ensurePayCenter() {
        // Built only once and reused afterwards, so a payState or balance set after the first
        // build does not reach it. payResult must be non-null here.
        if (payCenterController == null) {
            payCenterController = new PayCenterController(manager);
            payCenterController.setCouponInfo(actionInfo);
            payCenterController.setVoucherInfo(callbackInfo);
            payCenterController.setOrder(payOrder);
            payCenterController.setAccount(account);
            payCenterController.setBalance(payResult.getInfo());
            payCenterController.setPayState(payState);
        }
    }

    private void checkPassport() {
        // Needs the password page from showPasswordPage. When the account query cannot start, that
        // page shows an invalid-passport message in its back area.
        if (!BdGameApi.queryAccountInfo(activity, new PassportCheckCallback(this))) {
            payPasswordController.showBackPart(ResourceUtil.getString(
                    activity, "bdp_paycenter_tips_passport_invalid_passport"));
        }
    }

    private void handlePayState() {
        // State 0 opens the pay center at step 1 and state 2 opens it at step 4. State 1 stays on
        // the password page and fills in the name and balance. Any other state changes nothing.
        switch (payResult.getState()) {
            case 0:
                payState = STEP_1;
                showPayCenter();
                break;

            case 1:
                payPasswordController.setAccountName(account.getDisplayName());
                payPasswordController.setBalanceText(AmountUtils.formatAmountOf(payResult.getInfo()));
                payPasswordController.refresh();
                break;

            case 2:
                payState = STEP_4;
                showPayCenter();
                break;
        }
    }

    private void showPayCenter() {
        ensurePayCenter();
        manager.showNext(payCenterController, null);
    }

    private boolean checkLogin() {
        loadAccount();

        if (account != null) {
            return true;
        } else {
            // Without a session, the host activity is closed and a not-logged-in tip is shown.
            activity.finish();
            SpanTextHelper.showTip(activity, "bdp_paycenter_tips_unlogin");
            return false;
        }
    }

    private void loadAccount() {
        account = BdGameApi.getSession(activity);
    }

    private boolean checkOrder() {
        if (payOrder != null) {
            return true;
        } else {
            SpanTextHelper.showTip(activity, "bdp_paycenter_tips_un_order");
            return false;
        }
    }

    public void start() {
        // The order is checked before login, so a missing order only shows a tip and leaves the
        // activity open.
        if (!checkOrder()) {
            return;
        }

        if (!checkLogin()) {
            return;
        }

        // The password page must exist before checkPassport, which writes to it on failure.
        showPasswordPage();
        checkPassport();
    }

    public void setPayOrder(PayOrder payOrder) {
        this.payOrder = payOrder;
    }

    public void setCallbackInfo(CallbackInfo callbackInfo) {
        this.callbackInfo = callbackInfo;
    }

    public void setActionInfo(ActionInfo actionInfo) {
        this.actionInfo = actionInfo;
    }

    public static PayPasswordController getPasswordPage(PayCenterFlow flow) {
        return flow.payPasswordController;
    }

    public static void verifyPassword(PayCenterFlow flow, String password) {
        flow.verifyPassword(password);
    }

    public static void checkPassport(PayCenterFlow flow) {
        flow.checkPassport();
    }

    /**
     * Stores the result first, since handlePayState and ensurePayCenter read it from the field.
     */
    public static void handlePayState(PayCenterFlow flow, PayResult result) {
        flow.payResult = result;
        flow.handlePayState();
    }

    public static void showPayCenter(PayCenterFlow flow, int state) {
        flow.payState = state;
        flow.showPayCenter();
    }

}
