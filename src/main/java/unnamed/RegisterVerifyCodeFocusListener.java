/*
 * Focus handler pairing the register screen's captcha answer input with its clear view; all
 * behaviour comes from AccountFocusListener.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AccountRegisterController;

public class RegisterVerifyCodeFocusListener extends AccountFocusListener {
    public RegisterVerifyCodeFocusListener(AccountRegisterController controller) {
        super(AccountRegisterController.getVerifyCodeEdit(controller), AccountRegisterController.getVerifyCodeClear(controller));
    }
}
