/*
 * Keyboard action handler for the register password field; PasswordEditorActionListener supplies
 * all behaviour.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AccountRegisterController;

public class RegisterPasswordEditorActionListener extends PasswordEditorActionListener {
    public RegisterPasswordEditorActionListener(AccountRegisterController controller) {
        super(controller);
    }
}
