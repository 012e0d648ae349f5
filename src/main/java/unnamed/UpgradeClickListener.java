package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.OnUpgradeListener;
import com.baidu.bdgame.sdk.core.UpgradeTipController;

public class UpgradeClickListener implements View.OnClickListener {
    private final UpgradeTipController controller;

    public UpgradeClickListener(UpgradeTipController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        OnUpgradeListener listener = UpgradeTipController.getListener(controller);
        if (listener != null) {
            listener.onUpgrade();
        }
    }
}
