/*
 * Clear-button handler for the register screen's captcha answer input, using AccountClearListener
 * unchanged.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AccountRegisterController;

public class RegisterVerifyCodeClearClickListener extends AccountClearListener {
    public RegisterVerifyCodeClearClickListener(AccountRegisterController controller) {
        super(AccountRegisterController.getVerifyCodeEdit(controller));
    }
}
