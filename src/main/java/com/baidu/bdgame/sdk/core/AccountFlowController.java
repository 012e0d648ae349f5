/*
 * Drives the account-upgrade and login-tip screens for one login result, showing each screen with
 * showNextWithoutStack so none is kept on the back stack. The public show methods build a tip
 * controller from the result's alert text and attach a listener that calls back through the static
 * accessors. Those callbacks request an SMS code, submit it, show the upgrade-done tip, move on to
 * a login screen, or finish with a result. The upgrade path reads upgradeTip, so showUpgradeTip or
 * showUpgradeFallbackTip has to run before sendSmsCode.
 */
package com.baidu.bdgame.sdk.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.platformsdk.controller.ViewController;
import com.baidu.platformsdk.controller.ViewControllerManager;

import unnamed.LoginTipConfirmListener;
import unnamed.UpgradeDoneOkListener;
import unnamed.UpgradeFallbackTipListener;
import unnamed.UpgradeInitCallback;
import unnamed.UpgradeSubmitCallback;
import unnamed.UpgradeTipListener;

public class AccountFlowController {
    private static final int SMS_TYPE_REGISTER = 1;
    private static final int SMS_TYPE_UPGRADE = 2;

    /**
     * Owns the screen stack and the host activity used for every resource lookup and platform call
     * here.
     */
    private ViewControllerManager controllerManager;
    /**
     * Set only by showUpgradeTip and showUpgradeFallbackTip; sendSmsCode shows its loading state
     * on it.
     */
    private UpgradeTipController upgradeTip;

    private String accountName;
    /**
     * Starts null and changes only through setSessionToken; while it is empty, sendSmsCode first
     * loads the passport config instead of submitting.
     */
    private String sessionToken;
    /**
     * May be null; the show methods then use empty title and content, and it is handed unchanged
     * to the session calls.
     */
    private LoginResult accountInfo;

    public AccountFlowController(ViewControllerManager controllerManager, LoginResult accountInfo) {
        this.controllerManager = controllerManager;
        this.accountInfo = accountInfo;
        this.sessionToken = null;
    }

    // Accessors used by the listener classes.
    public static String setAccountName(AccountFlowController flow, String accountName) {
        flow.accountName = accountName;
        return accountName;
    }

    public static void deliverFinish(AccountFlowController flow) {
        flow.finishWithResult();
    }

    public static void requestSmsCode(AccountFlowController flow, int smsType) {
        flow.sendSmsCode(smsType);
    }

    public static void showUpgradeDone(AccountFlowController flow, String title, String content) {
        flow.showUpgradeDoneTip(title, content);
    }

    public static void showLogin(AccountFlowController flow, boolean isAutoLogin) {
        flow.showNextController(isAutoLogin);
    }

    public static UpgradeTipController getUpgradeTip(AccountFlowController flow) {
        return flow.upgradeTip;
    }

    public static String setSessionToken(AccountFlowController flow, String sessionToken) {
        flow.sessionToken = sessionToken;
        return sessionToken;
    }

    public static void requestSubmit(AccountFlowController flow, int smsType) {
        flow.submitSmsCode(smsType);
    }

    public static String getAccountName(AccountFlowController flow) {
        return flow.accountName;
    }

    public static ViewControllerManager getControllerManager(AccountFlowController flow) {
        return flow.controllerManager;
    }

    /**
     * Records stats tag 13 first. With no session token and SMS allowed, it shows a loading state
     * on the upgrade tip and lets UpgradeInitCallback go on after the passport config loads. In
     * every other case it logs why and submits right away.
     */
    private void sendSmsCode(int smsType) {
        StatsUploader.submit(this.controllerManager.getActivity(), TagEntry.create(13));
        if (TextUtils.isEmpty(this.sessionToken) && NetworkUtil.canSendSms(this.controllerManager.getActivity())) {
            UpgradeTipController upgradeTipController = this.upgradeTip;
            Context activity = this.controllerManager.getActivity();
            upgradeTipController.loadStatusShow(ResourceUtil.getStringId(activity, "bdp_dialog_loading_upgrading"));
            UpgradeInitCallback callback = new UpgradeInitCallback(this, this.controllerManager.getActivity(), smsType);
            BdPlatform.loadPassportConfig(this.controllerManager.getActivity(), callback);
            return;
        }
        if (!TextUtils.isEmpty(this.sessionToken)) {
            Logger.debug(getClass(), "bduss is not null.");
        } else {
            Logger.debug(getClass(), "can't send sms.");
        }
        submitSmsCode(smsType);
    }

    /**
     * Replaces the current screen with a done tip whose OK listener calls back into this flow.
     */
    private void showUpgradeDoneTip(String title, String content) {
        UpgradeDoneController controller = new UpgradeDoneController(this.controllerManager, title, content);
        controller.setListener(new UpgradeDoneOkListener(this));
        this.controllerManager.showNextWithoutStack(controller, null);
    }

    /**
     * Picks the login screen from the default platform type. Type 1 gives LoginTabController and
     * type 2 gives AccountLoginController; each gets bundle_key_index 0 when isAutoLogin is set.
     * Any other type gives BaiduAccountLoginController with an empty bundle, whatever isAutoLogin
     * is.
     */
    private void showNextController(boolean isAutoLogin) {
        Bundle bundle = new Bundle();
        ViewController controller;
        switch (BdPlatform.getDefaultPlatformType(this.controllerManager.getActivity())) {
            case 1:
                controller = new LoginTabController(this.controllerManager);
                if (isAutoLogin) {
                    bundle.putInt("bundle_key_index", 0);
                }
                break;
            case 2:
                controller = new AccountLoginController(this.controllerManager);
                if (isAutoLogin) {
                    bundle.putInt("bundle_key_index", 0);
                }
                break;
            default:
                controller = new BaiduAccountLoginController(this.controllerManager);
                break;
        }
        this.controllerManager.showNextWithoutStack(controller, bundle);
    }

    /**
     * Both branches pass the same login result, session token (null if never set) and
     * UpgradeSubmitCallback; only the session kind differs.
     */
    private void submitSmsCode(int smsType) {
        UpgradeSubmitCallback callback = new UpgradeSubmitCallback(this);
        // SMS_TYPE_REGISTER opens an account session. Every other value opens a guest session.
        if (smsType == SMS_TYPE_REGISTER) {
            BdPlatform.openSessionWithSign(this.controllerManager.getActivity(), this.accountInfo, this.sessionToken, callback);
        } else {
            BdPlatform.openGuestSession(this.controllerManager.getActivity(), this.accountInfo, this.sessionToken, callback);
        }
    }

    /**
     * Reports result code 0 with the localized bdp_passport_login string as the message, not the
     * accountName field.
     */
    private void finishWithResult() {
        Context activity = this.controllerManager.getActivity();
        String accountName = activity.getString(ResourceUtil.getStringId(activity, "bdp_passport_login"));
        this.controllerManager.setFinishActivityCallbackResult(0, accountName, null);
    }

    /**
     * Shows the login tip with the alert's title and body; the confirm listener calls back into
     * this flow.
     */
    public void showLoginTip() {
        String title = "";
        String content = "";
        if (!(this.accountInfo == null || this.accountInfo.getAlert() == null)) {
            title = this.accountInfo.getAlert().getTitle();
            content = this.accountInfo.getAlert().getBody();
        }
        LoginTipController controller = new LoginTipController(this.controllerManager, title, content);
        controller.setListener(new LoginTipConfirmListener(this));
        this.controllerManager.showNextWithoutStack(controller, null);
    }

    /**
     * Records stats tag 12 and keeps the new tip in upgradeTip so the later SMS step can show
     * progress on it.
     */
    public void showUpgradeTip() {
        StatsUploader.submit(this.controllerManager.getActivity(), TagEntry.create(12));
        String title = "";
        String content = "";
        if (!(this.accountInfo == null || this.accountInfo.getAlert() == null)) {
            title = this.accountInfo.getAlert().getTitle();
            content = this.accountInfo.getAlert().getBody();
        }
        this.upgradeTip = new UpgradeTipController(this.controllerManager, title, content);
        this.upgradeTip.setListener(new UpgradeTipListener(this));
        this.controllerManager.showNextWithoutStack(this.upgradeTip, null);
    }

    /**
     * Same as showUpgradeTip, except the tip gets UpgradeFallbackTipListener, so its two buttons
     * lead to other callbacks.
     */
    public void showUpgradeFallbackTip() {
        StatsUploader.submit(this.controllerManager.getActivity(), TagEntry.create(12));
        String title = "";
        String content = "";
        if (!(this.accountInfo == null || this.accountInfo.getAlert() == null)) {
            title = this.accountInfo.getAlert().getTitle();
            content = this.accountInfo.getAlert().getBody();
        }
        this.upgradeTip = new UpgradeTipController(this.controllerManager, title, content);
        this.upgradeTip.setListener(new UpgradeFallbackTipListener(this));
        this.controllerManager.showNextWithoutStack(this.upgradeTip, null);
    }
}
