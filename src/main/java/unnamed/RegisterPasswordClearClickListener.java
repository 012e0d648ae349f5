/*
 * Clear-button handler for the register screen's password input, using AccountClearListener
 * unchanged.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AccountRegisterController;

public class RegisterPasswordClearClickListener extends AccountClearListener {
    public RegisterPasswordClearClickListener(AccountRegisterController controller) {
        super(AccountRegisterController.getPasswordEdit(controller));
    }
}
