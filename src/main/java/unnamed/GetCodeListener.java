/*
 * Click handler and result callback of the bind screen's code button. A click normalizes the typed
 * account, keeps it for the reply, and asks for a bind code for a guest or a convert code for any
 * other user. The reply records whether a code went out. It then passes the result code, the
 * description, whether the account is a valid mobile number, and the account itself to the
 * controller.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.baidu.bdgame.sdk.core.AccountFormatter;
import com.baidu.bdgame.sdk.core.BdPlatform;
import com.baidu.bdgame.sdk.core.PhoneUtils;
import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.ToastUtil;
import com.baidu.bdgame.sdk.core.VisitorBindController;

/**
 * Sends a code to the typed account: a guest binds it, any other user converts to it.
 */
public class GetCodeListener implements View.OnClickListener, ResultCallback {
    private final VisitorBindController controller;
    private String account;

    public GetCodeListener(VisitorBindController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        Context context = controller.getContext();
        account = AccountFormatter.normalize(VisitorBindController.getAccountInput(controller).getText().toString());
        // A false return means no request was sent, so the button stays enabled and a token error
        // toast is shown instead.
        boolean sent = VisitorBindController.getUser(controller).isGuest()
                ? BdPlatform.requestBindCode(context, account, this)
                : BdPlatform.requestConvertCode(context, account, this);
        if (sent) {
            v.setEnabled(false);
        } else {
            ToastUtil.show(context, ResourceUtil.getString(context, "bdp_error_token_invalid"));
        }
    }

    @Override
    public void onResult(int resultCode, String resultDesc, Object data) {
        VisitorBindController.setCodeSent(controller, resultCode == 0);
        // The account checked here is the one stored by the latest click, so the reply always
        // matches the last typed value.
        VisitorBindController.dispatchSendCodeResult(controller, resultCode, resultDesc,
                PhoneUtils.isValidMobile(account), account);
    }
}
