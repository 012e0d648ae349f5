/*
 * Watcher for the register captcha answer input and its clear view, with null as
 * AccountTextWatcher's last argument.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AccountRegisterController;

public class RegisterVerifyCodeTextWatcher extends AccountTextWatcher {
    public RegisterVerifyCodeTextWatcher(AccountRegisterController controller) {
        super(controller, AccountRegisterController.getVerifyCodeEdit(controller), AccountRegisterController.getVerifyCodeClear(controller), null);
    }
}
