/*
 * Get-code button of the check-mail screen: each click asks the controller to start a code request
 * to the bound mail.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.BindPhoneCheckMailController;

public class CheckMailGetCodeClickListener implements View.OnClickListener {
    private final BindPhoneCheckMailController controller;

    public CheckMailGetCodeClickListener(BindPhoneCheckMailController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // Sending the request and reporting its result are left to the controller.
        BindPhoneCheckMailController.startRequestVerifyCode(controller);
    }
}
