/*
 * Next button of the check-mail screen and also the callback of the check it starts: the click
 * submits the typed code, and the answer goes back to the controller.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.baidu.bdgame.sdk.core.BdPlatform;
import com.baidu.bdgame.sdk.core.BindPhoneCheckMailController;
import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.ToastUtil;

/**
 * Checks the code from the mail; the checked code goes on to the bind-phone screen.
 */
public class CheckMailNextClickListener implements View.OnClickListener, ResultCallback {
    private final BindPhoneCheckMailController controller;

    public CheckMailNextClickListener(BindPhoneCheckMailController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        Context context = controller.getContext();
        String code = BindPhoneCheckMailController.getVerifyCodeInput(controller).getText().toString();
        // A true return stores the code on the controller before the answer arrives and shows
        // loading; a false one shows the invalid-token message and no answer is awaited.
        if (BdPlatform.checkMailCode(context, code, this)) {
            BindPhoneCheckMailController.setEmailCode(controller, code);
            controller.loadStatusShow(null);
        } else {
            ToastUtil.show(context, ResourceUtil.getString(context, "bdp_error_token_invalid"));
        }
    }

    @Override
    public void onResult(int resultCode, String resultDesc, Object data) {
        // Both outcomes go to the controller unchanged; data is not used.
        BindPhoneCheckMailController.handleVerifyResult(controller, resultCode, resultDesc);
    }
}
