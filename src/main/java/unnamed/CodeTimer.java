/*
 * A 60-second countdown that ticks every second and writes the seconds left onto the visitor-bind
 * screen's get-code button.
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.Button;

import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.bdgame.sdk.core.VisitorBindController;

/**
 * Counts down on the get-code button after a code was sent, then offers a new code.
 */
public class CodeTimer extends CountDownTimer {
    private final VisitorBindController controller;

    public CodeTimer(VisitorBindController controller) {
        // 60000 ms in steps of 1000 ms; onTick shows whole seconds by integer division, so 59500
        // ms left shows 59.
        super(60000, 1000);
        this.controller = controller;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        VisitorBindController.getGetCodeButton(controller).setText(String.format(ResourceUtil.getString(
                controller.getContext(), "bdp_account_verifycode_countdown"), millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        Button button = VisitorBindController.getGetCodeButton(controller);
        button.setEnabled(true);
        // Here the label is set by resource id, while onTick reads and formats the string; this
        // class never disables the button, it only enables it again.
        button.setText(ResourceUtil.getStringId(controller.getContext(), "bdp_account_visitor_bind_verifycode_get"));
    }
}
