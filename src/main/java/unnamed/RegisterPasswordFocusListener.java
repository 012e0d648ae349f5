/*
 * Focus handler pairing the register screen's password input with its clear view; all behaviour
 * comes from AccountFocusListener.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AccountRegisterController;

public class RegisterPasswordFocusListener extends AccountFocusListener {
    public RegisterPasswordFocusListener(AccountRegisterController controller) {
        super(AccountRegisterController.getPasswordEdit(controller), AccountRegisterController.getPasswordClear(controller));
    }
}
