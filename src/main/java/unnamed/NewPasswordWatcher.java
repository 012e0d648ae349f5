/*
 * Wires the new password field and its clear button into AccountTextWatcher.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.ModifyPasswordController;

/**
 * The field's watcher (see AccountTextWatcher); each edit re-checks the screen's button.
 */
public class NewPasswordWatcher extends AccountTextWatcher {

    public NewPasswordWatcher(ModifyPasswordController controller) {
        super(controller, ModifyPasswordController.getNewPasswordInput(controller), ModifyPasswordController.getNewClearButton(controller), null);
    }

    @Override
    void edited(String text) {
        // form holds the controller given to super, so this cast always holds.
        ModifyPasswordController.refreshConfirmButton((ModifyPasswordController) form);
    }
}
