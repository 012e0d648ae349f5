/*
 * Checks the code typed on the bind-phone verify screen. The click submits the code with this
 * object as the callback, and the later result is passed to the controller's onCodeChecked.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.baidu.bdgame.sdk.core.BdPlatform;
import com.baidu.bdgame.sdk.core.BindPhoneVerifyController;
import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.ToastUtil;

/**
 * Checks the code sent to the bound phone; the checked code goes on to the bind-phone screen.
 */
public class BindPhoneVerifyNextListener implements View.OnClickListener, ResultCallback {
    private final BindPhoneVerifyController controller;

    public BindPhoneVerifyNextListener(BindPhoneVerifyController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        Context context = controller.getContext();
        String code = BindPhoneVerifyController.getCodeInput(controller).getText().toString();
        // When checkOldPhoneCode returns true, the code is kept on the controller and a loading
        // status is shown while onResult is awaited. When it returns false, the invalid-token text
        // is toasted and nothing is stored.
        if (BdPlatform.checkOldPhoneCode(context, code, this)) {
            BindPhoneVerifyController.setPhoneCode(controller, code);
            controller.loadStatusShow(null);
        } else {
            ToastUtil.show(context, ResourceUtil.getString(context, "bdp_error_token_invalid"));
        }
    }

    @Override
    public void onResult(int resultCode, String resultDesc, Object data) {
        BindPhoneVerifyController.onCodeChecked(controller, resultCode, resultDesc);
    }
}
