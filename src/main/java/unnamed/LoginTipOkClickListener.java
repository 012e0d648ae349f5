/*
 * The OK click goes to the confirm listener the tip controller holds, read at click time; without
 * one, the click does nothing.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.LoginTipController;
import com.baidu.bdgame.sdk.core.OnConfirmListener;

public class LoginTipOkClickListener implements View.OnClickListener {
    private final LoginTipController controller;

    public LoginTipOkClickListener(LoginTipController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        OnConfirmListener listener = LoginTipController.getListener(controller);
        if (listener != null) {
            listener.onConfirm();
        }
    }
}
