/*
 * Submit button and result callback of the change-password screen; the click sends both fields,
 * and the answer goes back to the controller.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.baidu.bdgame.sdk.core.BdPlatform;
import com.baidu.bdgame.sdk.core.ModifyPasswordController;
import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.ToastUtil;

/**
 * Sends the old and the new password and hands the answer to the screen.
 */
public class ConfirmListener implements View.OnClickListener, ResultCallback {
    private final ModifyPasswordController controller;

    public ConfirmListener(ModifyPasswordController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        Context context = controller.getContext();
        // Both fields are read as typed; a true return shows loading until onResult, a false one
        // shows the invalid-token message and nothing is awaited.
        if (BdPlatform.changePassword(context,
                ModifyPasswordController.getOldPasswordInput(controller).getText().toString(),
                ModifyPasswordController.getNewPasswordInput(controller).getText().toString(), this)) {
            controller.loadStatusShow(null);
        } else {
            ToastUtil.show(context, ResourceUtil.getString(context, "bdp_error_token_invalid"));
        }
    }

    @Override
    public void onResult(int resultCode, String resultDesc, Object data) {
        // The code and message go to the controller, which handles the outcome; data is dropped.
        ModifyPasswordController.onModifyResult(controller, resultCode, resultDesc);
    }
}
