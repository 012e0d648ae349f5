/*
 * Attaches AccountTextWatcher to the password field of four screens. Each constructor passes the
 * screen, its field, its clear control where it has one, and null as the last view.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AccountLoginView;
import com.baidu.bdgame.sdk.core.BaiduLoginView;
import com.baidu.bdgame.sdk.core.SetPasswordController;
import com.baidu.bdgame.sdk.core.VisitorBindController;

/**
 * The password field's watcher (see AccountTextWatcher). The pay-password form has no clear
 * button; its next button is enabled while a password is typed.
 */
public class PasswordTextWatcher extends AccountTextWatcher {

    public PasswordTextWatcher(AccountLoginView view) {
        super(view, AccountLoginView.getPasswordInput(view), AccountLoginView.getClearPasswordButton(view), null);
    }

    public PasswordTextWatcher(BaiduLoginView view) {
        super(view, BaiduLoginView.getPasswordEdit(view), BaiduLoginView.getPasswordDeleteButton(view), null);
    }

    public PasswordTextWatcher(VisitorBindController controller) {
        super(controller, VisitorBindController.getPasswordInput(controller), VisitorBindController.getPasswordClearView(controller), null);
    }

    public PasswordTextWatcher(SetPasswordController controller) {
        super(controller, SetPasswordController.accessPasswordInput(controller), null, null);
    }

    /**
     * Only the pay password form reacts here: its next button is enabled for any non-empty text,
     * so one character is enough. This method does nothing for the other screens.
     */
    @Override
    void edited(String text) {
        if (form instanceof SetPasswordController) {
            SetPasswordController.accessNextButton((SetPasswordController) form).setEnabled(text.length() > 0);
        }
    }
}
