/*
 * Watches the verify code field of the bind-phone verify screen.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BindPhoneVerifyController;

/**
 * The field's watcher (see AccountTextWatcher); each edit re-checks the screen's button.
 */
public class BindPhoneVerifyCodeWatcher extends AccountTextWatcher {

    public BindPhoneVerifyCodeWatcher(BindPhoneVerifyController controller) {
        super(controller, BindPhoneVerifyController.getCodeInput(controller), BindPhoneVerifyController.getClearCodeView(controller), null);
    }

    @Override
    void edited(String text) {
        // form is the controller given to the base constructor, so the cast holds. The next
        // button's state is re-evaluated on every edit.
        BindPhoneVerifyController.updateNextButton((BindPhoneVerifyController) form);
    }
}
