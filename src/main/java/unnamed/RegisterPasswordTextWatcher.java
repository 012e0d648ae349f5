/*
 * Watcher for the register password input and its clear view, with null as AccountTextWatcher's
 * last argument.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AccountRegisterController;

public class RegisterPasswordTextWatcher extends AccountTextWatcher {
    public RegisterPasswordTextWatcher(AccountRegisterController controller) {
        super(controller, AccountRegisterController.getPasswordEdit(controller), AccountRegisterController.getPasswordClear(controller), null);
    }
}
