package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.PayCenterController2;

/**
 * "Go on paying": closes the question only.
 */
public class ConfirmCancelListener implements View.OnClickListener {
    private final PayCenterController2 controller;

    public ConfirmCancelListener(PayCenterController2 controller) {
        this.controller = controller;
    }

    public void onClick(View v) {
        PayCenterController2.getConfirmDialog(controller).dismiss();
    }
}
