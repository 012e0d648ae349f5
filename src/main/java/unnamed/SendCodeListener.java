/*
 * Handles the send-code button of the phone binding screen and also receives that request's
 * result. onClick reads the phone input, picks one of three BdPlatform requests by the
 * controller's binding type, and passes itself as the callback. When a request starts, the clicked
 * button is kept and disabled until onResult re-enables it. onResult then shows the sent tip on
 * success, or toasts the server's description otherwise.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.baidu.bdgame.sdk.core.BdPlatform;
import com.baidu.bdgame.sdk.core.BindPhoneController;
import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.ToastUtil;

/**
 * Sends a code to the new phone, with the code that checked the user (mail or old phone) for a
 * change of phone.
 */
public class SendCodeListener implements View.OnClickListener, ResultCallback {
    private final BindPhoneController controller;
    private View button;

    public SendCodeListener(BindPhoneController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        Context context = controller.getContext();
        String phone = BindPhoneController.getPhoneInput(controller).getText().toString();
        boolean sent;
        switch (BindPhoneController.getBindingType(controller)) {
            case BindPhoneController.BINDING_TYPE_CHANGE:
                sent = BdPlatform.requestPhoneCodeWithMailCode(context, phone, BindPhoneController.getEmailCode(controller), this);
                break;
            case BindPhoneController.BINDING_TYPE_NEW:
                sent = BdPlatform.requestPhoneCodeWithOldPhoneCode(context, phone, BindPhoneController.getOldPhoneCode(controller), this);
                break;
            // Any other binding type requests a code for the phone alone.
            default:
                sent = BdPlatform.requestPhoneCode(context, phone, this);
        }
        // A false return means no request was started: the button stays enabled, and the
        // invalid-token text is shown instead.
        if (sent) {
            button = v;
            v.setEnabled(false);
        } else {
            ToastUtil.show(context, ResourceUtil.getString(context, "bdp_error_token_invalid"));
        }
    }

    @Override
    public void onResult(int resultCode, String resultDesc, Object data) {
        button.setEnabled(true);
        if (resultCode == 0) {
            BindPhoneController.getSentTipView(controller).setVisibility(View.VISIBLE);
        } else {
            ToastUtil.show(controller.getContext(), resultDesc);
        }
    }
}
