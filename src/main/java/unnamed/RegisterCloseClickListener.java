/*
 * Close-button handler for the register screen; CloseClickListener supplies all behaviour.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AccountRegisterController;

public class RegisterCloseClickListener extends CloseClickListener {
    public RegisterCloseClickListener(AccountRegisterController controller) {
        super(controller);
    }
}
