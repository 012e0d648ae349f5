/*
 * Click handler for the captcha: each click makes one refreshVerifyCode call on the register
 * controller, with no guard against repeated clicks.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.AccountRegisterController;

/**
 * Fetches a new image of the current captcha.
 */
public class RegisterChangeVerifyCodeClickListener implements View.OnClickListener {
    private final AccountRegisterController controller;

    public RegisterChangeVerifyCodeClickListener(AccountRegisterController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        AccountRegisterController.refreshVerifyCode(controller);
    }
}
