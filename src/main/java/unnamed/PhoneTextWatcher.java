/*
 * Watcher wired to the bind-phone controller's phone input and clear view, with null as
 * AccountTextWatcher's last argument.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BindPhoneController;

/**
 * The field's watcher (see AccountTextWatcher); each edit re-checks the screen's button.
 */
public class PhoneTextWatcher extends AccountTextWatcher {

    public PhoneTextWatcher(BindPhoneController controller) {
        super(controller, BindPhoneController.getPhoneInput(controller), BindPhoneController.getPhoneClearView(controller), null);
    }

    @Override
    void edited(String text) {
        // form is the controller passed to super, so this cast always holds for this class.
        BindPhoneController.refreshSubmitState((BindPhoneController) form);
    }
}
