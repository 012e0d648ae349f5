package unnamed;

import com.baidu.bdgame.sdk.core.AccountFlowController;
import com.baidu.bdgame.sdk.core.OnUpgradeListener;

/**
 * Upgrade prompt for a type 2 login result: the upgrade opens an account session (SMS type 1);
 * giving up goes back to the login screen.
 */
public class UpgradeTipListener implements OnUpgradeListener {
    private final AccountFlowController flow;

    public UpgradeTipListener(AccountFlowController flow) {
        this.flow = flow;
    }

    @Override
    public void onUpgrade() {
        AccountFlowController.requestSmsCode(flow, 1);
    }

    @Override
    public void onGiveUp() {
        AccountFlowController.showLogin(flow, false);
    }
}
