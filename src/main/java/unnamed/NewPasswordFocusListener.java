/*
 * Focus handling that pairs the new password field with its clear button on the modify-password
 * screen.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.ModifyPasswordController;

public class NewPasswordFocusListener extends AccountFocusListener {

    public NewPasswordFocusListener(ModifyPasswordController controller) {
        super(ModifyPasswordController.getNewPasswordInput(controller), ModifyPasswordController.getNewClearButton(controller));
    }
}
