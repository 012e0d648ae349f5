/*
 * UpgradeClickListener fixed to the give-up branch, so every click calls onGiveUp.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.UpgradeTipController;

public class UpgradeGiveUpClickListener extends UpgradeClickListener {
    public UpgradeGiveUpClickListener(UpgradeTipController controller) {
        super(controller, true);
    }
}
