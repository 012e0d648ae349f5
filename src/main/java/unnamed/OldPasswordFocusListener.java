/*
 * Passes the old-password field and its clear button to AccountFocusListener, which handles focus
 * for that pair.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.ModifyPasswordController;

public class OldPasswordFocusListener extends AccountFocusListener {

    public OldPasswordFocusListener(ModifyPasswordController controller) {
        super(ModifyPasswordController.getOldPasswordInput(controller), ModifyPasswordController.getOldClearButton(controller));
    }
}
