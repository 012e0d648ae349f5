/*
 * One click handler serves both buttons of the upgrade prompt. The giveUp flag is fixed when the
 * handler is built and picks either onGiveUp or onUpgrade. Either call goes to the listener the
 * controller holds at the moment of the click.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.OnUpgradeListener;
import com.baidu.bdgame.sdk.core.UpgradeTipController;

/**
 * Hands the upgrade prompt's upgrade button (or, as UpgradeGiveUpClickListener, its give-up
 * button) to the prompt's listener.
 */
public class UpgradeClickListener implements View.OnClickListener {
    private final UpgradeTipController controller;
    private final boolean giveUp;

    public UpgradeClickListener(UpgradeTipController controller) {
        this(controller, false);
    }

    /**
     * Package-private: the public constructor always passes false, and same-package code such as
     * UpgradeGiveUpClickListener passes true.
     */
    UpgradeClickListener(UpgradeTipController controller, boolean giveUp) {
        this.controller = controller;
        this.giveUp = giveUp;
    }

    @Override
    public void onClick(View v) {
        OnUpgradeListener listener = UpgradeTipController.getListener(controller);
        // With no listener set on the controller, the click does nothing rather than failing.
        if (listener == null) {
            return;
        }
        if (giveUp) {
            listener.onGiveUp();
        } else {
            listener.onUpgrade();
        }
    }
}
