/*
 * The clear listener bound to the modify-password screen's new password field.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.ModifyPasswordController;

public class NewClearListener extends AccountClearListener {

    public NewClearListener(ModifyPasswordController controller) {
        super(ModifyPasswordController.getNewPasswordInput(controller));
    }
}
