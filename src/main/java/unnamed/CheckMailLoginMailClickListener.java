/*
 * Link on the check-mail screen that passes the context and the bound mail to
 * LoginMailListener.openMail.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.BindPhoneCheckMailController;

/**
 * Opens the web mail of the bound mail.
 */
public class CheckMailLoginMailClickListener implements View.OnClickListener {
    private final BindPhoneCheckMailController controller;

    public CheckMailLoginMailClickListener(BindPhoneCheckMailController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // The mail is read at click time, so it is whatever the code-request callback last stored.
        LoginMailListener.openMail(controller.getContext(), BindPhoneCheckMailController.getBindedMail(controller));
    }
}
