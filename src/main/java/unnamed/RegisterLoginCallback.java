/*
 * Result handler for the session opened after registration; it acts on the register controller's
 * screen.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AccountRegisterController;
import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.ToastUtil;

/**
 * The game session opened with the new account's BDUSS: success ends the login, a failure is
 * shown.
 */
public class RegisterLoginCallback implements ResultCallback {
    private final AccountRegisterController controller;

    public RegisterLoginCallback(AccountRegisterController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(int resultCode, String resultDesc, Object data) {
        // Loading is hidden before branching, so both outcomes leave the screen usable.
        controller.loadStatusHide();
        if (resultCode == 0) {
            // Code 0 is success: the activity finishes with result 0, the login string and no
            // data.
            controller.setFinishActivityCallbackResult(0, ResourceUtil.getString(controller.getContext(), "bdp_passport_login"), null);
        } else {
            // Any other code shows resultDesc as a toast and leaves the register screen open.
            ToastUtil.show(controller.getContext(), resultDesc);
        }
    }
}
