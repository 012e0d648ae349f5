/*
 * Handles the submit button of the phone binding screen. It reads the phone and code inputs and,
 * depending on the controller's binding type, starts one of three BdPlatform bind requests. All of
 * them report to the controller's own callback, not to this listener. If the request started, the
 * controller's loading status is shown; if not, the invalid-token text is toasted and nothing else
 * changes.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.baidu.bdgame.sdk.core.BdPlatform;
import com.baidu.bdgame.sdk.core.BindPhoneController;
import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.bdgame.sdk.core.ToastUtil;

/**
 * Binds the new phone with its code (phone verify request), adding the mail code or the old phone
 * and its code for a change of phone.
 */
public class SubmitListener implements View.OnClickListener {
    private final BindPhoneController controller;

    public SubmitListener(BindPhoneController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        Context context = controller.getContext();
        String phone = BindPhoneController.getPhoneInput(controller).getText().toString();
        String code = BindPhoneController.getCodeInput(controller).getText().toString();
        boolean sent;
        switch (BindPhoneController.getBindingType(controller)) {
            // This type also sends the mail code kept by the controller.
            case BindPhoneController.BINDING_TYPE_CHANGE:
                sent = BdPlatform.bindPhoneWithMailCode(context, phone, code, BindPhoneController.getEmailCode(controller),
                        BindPhoneController.getCallback(controller));
                break;
            // This type also sends the old phone number and the code sent to it.
            case BindPhoneController.BINDING_TYPE_NEW:
                sent = BdPlatform.bindPhoneWithOldPhone(context, phone, code, BindPhoneController.getOldPhoneNo(controller),
                        BindPhoneController.getOldPhoneCode(controller), BindPhoneController.getCallback(controller));
                break;
            // Any other type binds with the new phone and its code alone.
            default:
                sent = BdPlatform.bindPhone(context, phone, code, BindPhoneController.getCallback(controller));
        }
        if (sent) {
            controller.loadStatusShow(null);
        } else {
            ToastUtil.show(context, ResourceUtil.getString(context, "bdp_error_token_invalid"));
        }
    }
}
