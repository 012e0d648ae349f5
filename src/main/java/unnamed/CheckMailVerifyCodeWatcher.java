/*
 * Ties the check-mail code field and its delete button to the shared watcher, with null as the
 * fourth argument.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BindPhoneCheckMailController;

/**
 * The field's watcher (see AccountTextWatcher); each edit re-checks the screen's button.
 */
public class CheckMailVerifyCodeWatcher extends AccountTextWatcher {

    public CheckMailVerifyCodeWatcher(BindPhoneCheckMailController controller) {
        super(controller, BindPhoneCheckMailController.getVerifyCodeInput(controller), BindPhoneCheckMailController.getVerifyCodeDelete(controller), null);
    }

    @Override
    void edited(String text) {
        // form is the controller passed to super, so the cast holds; the typed text itself is not
        // read.
        BindPhoneCheckMailController.updateNextButton((BindPhoneCheckMailController) form);
    }
}
