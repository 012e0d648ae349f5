/*
 * Connects the bind-phone code field and its clear view to the shared watcher.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BindPhoneController;

/**
 * The field's watcher (see AccountTextWatcher); each edit re-checks the screen's button.
 */
public class CodeTextWatcher extends AccountTextWatcher {

    public CodeTextWatcher(BindPhoneController controller) {
        super(controller, BindPhoneController.getCodeInput(controller), BindPhoneController.getCodeClearView(controller), null);
    }

    @Override
    void edited(String text) {
        // form is the controller given to super; the edited text is not read, only the submit
        // state is refreshed.
        BindPhoneController.refreshSubmitState((BindPhoneController) form);
    }
}
