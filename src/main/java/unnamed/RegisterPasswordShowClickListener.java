/*
 * Show-password toggle for the register screen's password input, using ShowPasswordListener
 * unchanged.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AccountRegisterController;

public class RegisterPasswordShowClickListener extends ShowPasswordListener {
    public RegisterPasswordShowClickListener(AccountRegisterController controller) {
        super(AccountRegisterController.getPasswordEdit(controller));
    }
}
