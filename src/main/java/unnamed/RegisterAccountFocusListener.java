/*
 * Focus handler pairing the register screen's account input with its clear view; all behaviour
 * comes from AccountFocusListener.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AccountRegisterController;

public class RegisterAccountFocusListener extends AccountFocusListener {
    public RegisterAccountFocusListener(AccountRegisterController controller) {
        super(AccountRegisterController.getAccountEdit(controller), AccountRegisterController.getAccountClear(controller));
    }
}
