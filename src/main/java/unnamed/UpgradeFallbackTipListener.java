package unnamed;

import com.baidu.bdgame.sdk.core.AccountFlowController;
import com.baidu.bdgame.sdk.core.OnUpgradeListener;

/**
 * Upgrade prompt for a type 1 login result: the upgrade opens a guest-token session (SMS type 2);
 * giving up goes back to the login screen at its first page.
 */
public class UpgradeFallbackTipListener implements OnUpgradeListener {
    private final AccountFlowController flow;

    public UpgradeFallbackTipListener(AccountFlowController flow) {
        this.flow = flow;
    }

    @Override
    public void onUpgrade() {
        AccountFlowController.requestSmsCode(flow, 2);
    }

    @Override
    public void onGiveUp() {
        AccountFlowController.showLogin(flow, true);
    }
}
