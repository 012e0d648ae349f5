/*
 * Holds the data and callbacks behind the set-password page, built as a SetPasswordController for
 * each orientation. Other code supplies the balance text, account name, input text and enabled
 * flag. The page forwards a confirm through onResume2, and a password or cancel through
 * submitPassword and cancelPay. Each forward is skipped while its listener is unset.
 */
package com.baidu.bdgame.sdk.core;

import android.os.Bundle;

import com.baidu.platformsdk.controller.OrientationViewController;
import com.baidu.platformsdk.controller.ViewControllerManager;

public class PayPasswordController extends PayCenterBaseController {

    private String mBalanceText;

    private String accountName;

    private String mInputText;

    private boolean mInputEnabled;

    private OnConfirmListener mConfirmCallback;

    private PasswordCallback mPasswordCallback;

    public PayPasswordController(ViewControllerManager manager) {
        super(manager);
    }

    @Override
    protected void loadData() {
        // Starts with no argument; refresh reruns this.
        this.start(null);
    }

    @Override
    protected OrientationViewController onCreatePortraitViewController(ViewControllerManager mgr) {
        SetPasswordController controller = new SetPasswordController(mgr, this);
        controller.setLandscape(false);
        return controller;
    }

    @Override
    protected OrientationViewController onCreateLandscapeViewController(ViewControllerManager mgr) {
        SetPasswordController controller = new SetPasswordController(mgr, this);
        controller.setLandscape(true);
        return controller;
    }

    public void setConfirmListener(OnConfirmListener callback) {
        this.mConfirmCallback = callback;
    }

    public void setPasswordListener(PasswordCallback callback) {
        this.mPasswordCallback = callback;
    }

    /**
     * 设置输入内容
     * @param errorTips 错误提示
     * @param inputEnable 输入框是否可用
     */
    public void setInput(String errorTips, boolean inputEnable) {
        this.mInputText = errorTips;
        this.mInputEnabled = inputEnable;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * Returns the name from setAccountName, or null if it was never set.
     */
    public String getAccountName() {
        return accountName;
    }

    /**
     * Sets the formatted balance shown on the set-password page.
     */
    public void setBalanceText(String balanceText) {
        this.mBalanceText = balanceText;
    }

    public String getBalanceText() {
        return mBalanceText;
    }

    @Override
    protected void onResume(boolean isFirst, Bundle savedInstanceState) {
        super.onResume(isFirst, savedInstanceState);
    }

    @Override
    public void onResume2() {
        // Each base-class call of this hook is forwarded as a confirm.
        if (mConfirmCallback != null) {
            mConfirmCallback.onConfirm();
        }
    }

    public void submitPassword(String password) {
        if (mPasswordCallback != null) {
            mPasswordCallback.onPasswordEntered(password);
        }
    }

    public void cancelPay() {
        if (mPasswordCallback != null) {
            mPasswordCallback.onCancel();
        }
    }

    public boolean isValidPassword(String password) {
        // Length-only check, inclusive 6 to 16: 5 characters fail, 6 and 16 pass, 17 fail. Content
        // is not examined, and null throws.
        if (password.length() < 6 || password.length() > 16) {
            return false;
        }
        return true;
    }

    public void refresh() {
        // Reruns loadData, which calls start(null) again.
        loadData();
    }

    public String getInputText() {
        return mInputText;
    }

    public boolean isInputEnabled() {
        return mInputEnabled;
    }
}
