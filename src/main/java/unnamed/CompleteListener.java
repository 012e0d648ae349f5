/*
 * Click handler and result callback of the finish button on the visitor-bind screen. The click
 * reads the account, code and password, picks bind or convert by the user's guest flag, and shows
 * loading when the request went out; the answer is routed by the same flag.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.baidu.bdgame.sdk.core.BdPlatform;
import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.ToastUtil;
import com.baidu.bdgame.sdk.core.VisitorBindController;

/**
 * Binds the account the code went to with the typed code and password: a guest account is bound,
 * any other account converted.
 */
public class CompleteListener implements View.OnClickListener, ResultCallback {
    private final VisitorBindController controller;
    /**
     * Holds the guest flag of the last click; onResult reads it to pick the handler matching the
     * request that was sent.
     */
    private boolean guest;

    public CompleteListener(VisitorBindController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        Context context = controller.getContext();
        String account = VisitorBindController.getAccount(controller);
        String code = VisitorBindController.getVerifyCodeInput(controller).getText().toString();
        String password = VisitorBindController.getPasswordInput(controller).getText().toString();
        // Read at click time, not at construction, so it follows the current user.
        guest = VisitorBindController.getUser(controller).isGuest();
        boolean sent = guest
                ? BdPlatform.bindAccount(context, account, code, password, this)
                : BdPlatform.convertAccount(context, account, code, password, this);
        // A false return shows the invalid-token message and no answer is awaited.
        if (sent) {
            controller.loadStatusShow(null);
        } else {
            ToastUtil.show(context, ResourceUtil.getString(context, "bdp_error_token_invalid"));
        }
    }

    @Override
    public void onResult(int resultCode, String resultDesc, Object data) {
        if (guest) {
            // Guest binds go to dispatchBindResult without data; conversions go to
            // dispatchGuestBindResult together with data.
            VisitorBindController.dispatchBindResult(controller, resultCode, resultDesc);
        } else {
            VisitorBindController.dispatchGuestBindResult(controller, resultCode, resultDesc, data);
        }
    }
}
