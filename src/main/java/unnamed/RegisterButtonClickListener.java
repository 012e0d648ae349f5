/*
 * A click reads the three fields, shows loading, and opens a platform session whose start callback
 * calls the passport register. Every outcome shown here ends in the LoginCallback's onResult,
 * which re-enables the button and passes the answer on.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.baidu.bdgame.sdk.core.AccountRegisterController;
import com.baidu.bdgame.sdk.core.AuthResult;
import com.baidu.bdgame.sdk.core.BdPlatform;
import com.baidu.bdgame.sdk.core.LoginCallback;
import com.baidu.bdgame.sdk.core.PassportInitController;
import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.sapi2.SapiHelper;

/**
 * Registers the typed passport account (with the typed answer of the shown captcha) once the
 * platform session has set the passport library up; the answer goes to
 * AccountRegisterController.deliverRegisterResult. One request at a time.
 */
public class RegisterButtonClickListener implements View.OnClickListener {
    private final AccountRegisterController controller;

    public RegisterButtonClickListener(AccountRegisterController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // The can-request flag is the single-request guard. It is cleared here and set back only
        // in onResult, so clicks during a running request are ignored.
        if (!AccountRegisterController.getCanRequestCode(controller)) {
            return;
        }
        AccountRegisterController.setCanRequestCode(controller, false);
        Context context = controller.getContext();
        // The field text is captured before the session opens, so edits made after the click do
        // not change the request.
        final String name = AccountRegisterController.getAccountEdit(controller).getText().toString();
        final String password = AccountRegisterController.getPasswordEdit(controller).getText().toString();
        final String verifyCode = AccountRegisterController.getVerifyCodeEdit(controller).getText().toString();
        controller.getViewControllerManager().hideSoftInput();
        controller.loadStatusShow(ResourceUtil.getStringId(context, "bdp_dialog_loading_register"));
        // This callback both releases the guard and forwards the name, code and AuthResult. data
        // is cast, so any non-null data must be an AuthResult.
        final LoginCallback task = new LoginCallback(controller.getActivity()) {
            @Override
            public void onResult(int resultCode, String resultDesc, Object data) {
                AccountRegisterController.setCanRequestCode(controller, true);
                AccountRegisterController.deliverRegisterResult(controller, name, resultCode, (AuthResult) data);
            }
        };
        BdPlatform.openSession(context, new PassportInitController(context) {
            @Override
            protected void onStart(Context context) {
                if (!SapiHelper.getInstance().register(task, name, password, verifyCode,
                        AccountRegisterController.getPendingToken(controller))) {
                    // A false return from register means no request was started. -200 is reported
                    // with no description and no data so that the guard is still released.
                    task.onResult(-200, null, null);
                }
            }

            @Override
            protected void onError(Context context, int code, String message) {
                // Session errors go to the same callback with the session's own code and message,
                // which also releases the guard.
                task.onResult(code, message, null);
            }
        });
    }
}
