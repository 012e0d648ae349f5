/*
 * Gives the shared clear behaviour of AccountClearListener the old-password field of the password
 * change controller.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.ModifyPasswordController;

public class OldClearListener extends AccountClearListener {

    public OldClearListener(ModifyPasswordController controller) {
        super(ModifyPasswordController.getOldPasswordInput(controller));
    }
}
