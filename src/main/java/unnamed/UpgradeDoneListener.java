/*
 * OK callback of the tip shown after a bind; it only tells the stored VisitorBindController to
 * finish its activity.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.OnOkListener;
import com.baidu.bdgame.sdk.core.VisitorBindController;

/**
 * The upgrade-done tip after a bind closes the screen.
 */
public class UpgradeDoneListener implements OnOkListener {
    private final VisitorBindController controller;

    public UpgradeDoneListener(VisitorBindController controller) {
        this.controller = controller;
    }

    @Override
    public void onOk() {
        controller.finishActivityFromController();
    }
}
