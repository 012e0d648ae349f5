/*
 * Clear-button handler for the register screen's account input, using AccountClearListener
 * unchanged.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AccountRegisterController;

public class RegisterAccountClearClickListener extends AccountClearListener {
    public RegisterAccountClearClickListener(AccountRegisterController controller) {
        super(AccountRegisterController.getAccountEdit(controller));
    }
}
