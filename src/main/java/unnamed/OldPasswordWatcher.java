/*
 * Attaches AccountTextWatcher to the old-password field and its clear button, with null as the
 * last view.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.ModifyPasswordController;

/**
 * The field's watcher (see AccountTextWatcher); each edit re-checks the screen's button.
 */
public class OldPasswordWatcher extends AccountTextWatcher {

    public OldPasswordWatcher(ModifyPasswordController controller) {
        super(controller, ModifyPasswordController.getOldPasswordInput(controller), ModifyPasswordController.getOldClearButton(controller), null);
    }

    /**
     * Every edit, including one that empties the field, asks the controller to re-evaluate its
     * confirm button; the decision rests with the controller, not with the text passed in.
     */
    @Override
    void edited(String text) {
        ModifyPasswordController.refreshConfirmButton((ModifyPasswordController) form);
    }
}
