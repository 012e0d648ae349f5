package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.PayCenterController2;

/**
 * "Give up the payment": closes the question and the pay screens.
 */
public class ConfirmEnsureListener implements View.OnClickListener {
    private final PayCenterController2 controller;

    public ConfirmEnsureListener(PayCenterController2 controller) {
        this.controller = controller;
    }

    public void onClick(View v) {
        PayCenterController2.getConfirmDialog(controller).dismiss();
        controller.finishActivityFromController();
    }
}
