/*
 * Reuses UpgradeTipListener unchanged except for fixed arguments: SMS type 2 for the upgrade
 * request and true for showLogin on give-up.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AccountFlowController;

/**
 * Upgrade prompt for a type 1 login result: the upgrade opens a guest-token session (SMS type 2);
 * giving up goes back to the login screen at its first page.
 */
public class UpgradeFallbackTipListener extends UpgradeTipListener {
    public UpgradeFallbackTipListener(AccountFlowController flow) {
        super(flow, 2, true);
    }
}
