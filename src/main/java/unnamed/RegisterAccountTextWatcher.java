/*
 * Watcher for the register account input and its clear view, with null as AccountTextWatcher's
 * last argument.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AccountRegisterController;

public class RegisterAccountTextWatcher extends AccountTextWatcher {
    public RegisterAccountTextWatcher(AccountRegisterController controller) {
        super(controller, AccountRegisterController.getAccountEdit(controller), AccountRegisterController.getAccountClear(controller), null);
    }
}
