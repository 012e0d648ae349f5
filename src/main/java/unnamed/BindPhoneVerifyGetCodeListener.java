/*
 * A click on the get-code button asks the controller to send a verification code to the bound
 * phone.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.BindPhoneVerifyController;

public class BindPhoneVerifyGetCodeListener implements View.OnClickListener {
    private final BindPhoneVerifyController controller;

    public BindPhoneVerifyGetCodeListener(BindPhoneVerifyController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        BindPhoneVerifyController.sendVerifyCode(controller);
    }
}
