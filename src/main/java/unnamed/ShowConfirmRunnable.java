package unnamed;

import com.baidu.bdgame.sdk.core.PayCenterController2;

/**
 * Shows the confirm variant of the pay tips dialog (the same dialog, other texts).
 */
public class ShowConfirmRunnable extends ShowTipsRunnable {
    public ShowConfirmRunnable(PayCenterController2 controller) {
        super(controller);
    }
}
