/*
 * Adds no behaviour of its own: run, inherited from ShowTipsRunnable, shows the controller's tips
 * dialog.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.PayCenterBaseController;

/**
 * Shows the confirm variant of the pay tips dialog (the same dialog, other texts).
 */
public class ShowConfirmRunnable extends ShowTipsRunnable {
    public ShowConfirmRunnable(PayCenterBaseController controller) {
        super(controller);
    }
}
