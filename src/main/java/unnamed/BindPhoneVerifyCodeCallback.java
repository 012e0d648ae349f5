/*
 * Handles the answer to a verification code request on the bind-phone verify screen. The get-code
 * button is reset in every case. Then a success shows the bound phone and the sent tip, while a
 * failure toasts the text.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.baidu.bdgame.sdk.core.BindPhoneVerifyController;
import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.SecurityInfo;
import com.baidu.bdgame.sdk.core.ToastUtil;

/**
 * Code request to the bound phone: shows the phone the code went to, or the error.
 */
public class BindPhoneVerifyCodeCallback implements ResultCallback {
    private final BindPhoneVerifyController controller;

    public BindPhoneVerifyCodeCallback(BindPhoneVerifyController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(int resultCode, String resultDesc, Object data) {
        Button button = BindPhoneVerifyController.getVerifyCodeButton(controller);
        // The button is re-enabled and relabelled before the code is checked, so a failed request
        // still lets the user ask again.
        button.setEnabled(true);
        button.setText(ResourceUtil.getString(controller.getContext(), "bdp_account_visitor_bind_verifycode_get"));
        if (resultCode == 0) {
            // setPhoneNo stores the number from the SecurityInfo and returns it, so the text shows
            // exactly what the controller keeps.
            String phone = BindPhoneVerifyController.setPhoneNo(controller, ((SecurityInfo) data).getInfo());
            BindPhoneVerifyController.getBindedPhoneText(controller).setText(phone);
            BindPhoneVerifyController.getBindedPhoneLayout(controller).setVisibility(View.VISIBLE);
            BindPhoneVerifyController.getSentTipText(controller).setVisibility(View.VISIBLE);
        } else {
            ToastUtil.show(controller.getContext(), resultDesc);
        }
    }
}
