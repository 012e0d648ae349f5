/*
 * Answers the upgrade prompt's two choices through static AccountFlowController calls. Upgrading
 * requests an SMS code with the stored type. Giving up shows the login screen with the stored
 * autoLogin flag.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AccountFlowController;
import com.baidu.bdgame.sdk.core.OnUpgradeListener;

/**
 * Upgrade prompt for a type 2 login result: the upgrade opens an account session (SMS type 1);
 * giving up goes back to the login screen. UpgradeFallbackTipListener is the type 1 variant.
 */
public class UpgradeTipListener implements OnUpgradeListener {
    private final AccountFlowController flow;
    private final int smsType;
    private final boolean autoLogin;

    public UpgradeTipListener(AccountFlowController flow) {
        this(flow, 1, false);
    }

    /**
     * Package-private: the public constructor uses type 1 and false, while
     * UpgradeFallbackTipListener passes 2 and true.
     */
    UpgradeTipListener(AccountFlowController flow, int smsType, boolean autoLogin) {
        this.flow = flow;
        this.smsType = smsType;
        this.autoLogin = autoLogin;
    }

    @Override
    public void onUpgrade() {
        AccountFlowController.requestSmsCode(flow, smsType);
    }

    @Override
    public void onGiveUp() {
        AccountFlowController.showLogin(flow, autoLogin);
    }
}
