/*
 * Callback for the code request on the check-mail screen. It first restores the get-code button to
 * enabled with its default label, whatever the result, then either records and shows the bound
 * mail or toasts the error text.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.baidu.bdgame.sdk.core.BindPhoneCheckMailController;
import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.SecurityInfo;
import com.baidu.bdgame.sdk.core.ToastUtil;

/**
 * Code request to the bound mail: shows the mail the code went to, or the error.
 */
public class CheckMailVerifyCodeCallback implements ResultCallback {
    private final BindPhoneCheckMailController controller;

    public CheckMailVerifyCodeCallback(BindPhoneCheckMailController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(int resultCode, String resultDesc, Object data) {
        Button button = BindPhoneCheckMailController.getGetCodeButton(controller);
        // Done before the result is checked, so a failure still lets the user ask again.
        button.setEnabled(true);
        button.setText(ResourceUtil.getString(controller.getContext(), "bdp_account_visitor_bind_verifycode_get"));
        if (resultCode == 0) {
            // On success data must be a SecurityInfo; setBindedMail returns the mail it stored,
            // and the screen shows that value masked by the controller.
            String mail = BindPhoneCheckMailController.setBindedMail(controller, ((SecurityInfo) data).getInfo());
            BindPhoneCheckMailController.getBindedMailText(controller)
                    .setText(BindPhoneCheckMailController.maskMail(controller, mail));
            // The mail row and the sent tip are only ever made visible here; a later failure
            // leaves them as they are.
            BindPhoneCheckMailController.getBindedMailLayout(controller).setVisibility(View.VISIBLE);
            BindPhoneCheckMailController.getSentTipText(controller).setVisibility(View.VISIBLE);
        } else {
            ToastUtil.show(controller.getContext(), resultDesc);
        }
    }
}
