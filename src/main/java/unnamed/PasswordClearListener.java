/*
 * Gives AccountClearListener the password field of either the account login view or the visitor
 * bind controller, with one constructor per screen.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AccountLoginView;
import com.baidu.bdgame.sdk.core.VisitorBindController;

public class PasswordClearListener extends AccountClearListener {

    public PasswordClearListener(AccountLoginView view) {
        super(AccountLoginView.getPasswordInput(view));
    }

    public PasswordClearListener(VisitorBindController controller) {
        super(VisitorBindController.getPasswordInput(controller));
    }
}
