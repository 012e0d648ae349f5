/*
 * Forwards a click on the OK button to the OnOkListener the controller holds when the click
 * happens, so a listener set after this handler was built is still reached.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.OnOkListener;
import com.baidu.bdgame.sdk.core.UpgradeDoneController;

public class UpgradeDoneOkClickListener implements View.OnClickListener {
    private final UpgradeDoneController controller;

    public UpgradeDoneOkClickListener(UpgradeDoneController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        OnOkListener listener = UpgradeDoneController.getListener(controller);
        // A missing listener makes the click a no-op.
        if (listener != null) {
            listener.onOk();
        }
    }
}
