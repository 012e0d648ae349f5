/*
 * Back-button handler for the register screen; BackClickListener supplies all behaviour.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AccountRegisterController;

public class RegisterBackClickListener extends BackClickListener {
    public RegisterBackClickListener(AccountRegisterController controller) {
        super(controller);
    }
}
