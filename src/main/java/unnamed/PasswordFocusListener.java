/*
 * Gives AccountFocusListener the password field and its clear control from one of three screens:
 * the account login view, the Baidu login view or the visitor bind controller. Each constructor
 * only picks the pair; the focus handling itself is inherited.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AccountLoginView;
import com.baidu.bdgame.sdk.core.BaiduLoginView;
import com.baidu.bdgame.sdk.core.VisitorBindController;

public class PasswordFocusListener extends AccountFocusListener {

    public PasswordFocusListener(AccountLoginView view) {
        super(AccountLoginView.getPasswordInput(view), AccountLoginView.getClearPasswordButton(view));
    }

    public PasswordFocusListener(BaiduLoginView view) {
        super(BaiduLoginView.getPasswordEdit(view), BaiduLoginView.getPasswordDeleteButton(view));
    }

    public PasswordFocusListener(VisitorBindController controller) {
        super(VisitorBindController.getPasswordInput(controller), VisitorBindController.getPasswordClearView(controller));
    }
}
