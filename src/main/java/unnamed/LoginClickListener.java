/*
 * Either reuses a saved BDUSS or runs a full passport sign-in, whose callback is stored on the
 * view as the running task; the init controller sends either the sign-in answer or the init error
 * to that task.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.baidu.bdgame.sdk.core.AuthResult;
import com.baidu.bdgame.sdk.core.BaiduLoginView;
import com.baidu.bdgame.sdk.core.BdPlatform;
import com.baidu.bdgame.sdk.core.LoginCallback;
import com.baidu.bdgame.sdk.core.Passport;
import com.baidu.bdgame.sdk.core.PassportInitController;
import com.baidu.bdgame.sdk.core.PassportManager;
import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.platformsdk.controller.ViewController;

/**
 * The passport panel's login. With the chosen saved account and its BDUSS still in the password
 * field, the game session opens with that BDUSS. Otherwise the passport sign-in runs, once the
 * platform session has set the passport library up, with the typed captcha answer of the shown
 * captcha; its answer goes to BaiduLoginView.handleLoginResult. One sign-in at a time.
 */
public class LoginClickListener implements View.OnClickListener {
    private final BaiduLoginView view;

    public LoginClickListener(BaiduLoginView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // A stored task means a sign-in is still running, so further clicks are ignored while it
        // is set.
        if (BaiduLoginView.getLoginTask(view) != null) {
            return;
        }
        ViewController controller = BaiduLoginView.getViewController(view);
        Context context = controller.getContext();
        // Final because the anonymous callback and init controller below read them later.
        final String name = BaiduLoginView.getAccountEdit(view).getText().toString();
        final String password = BaiduLoginView.getPasswordEdit(view).getText().toString();
        Passport saved = BaiduLoginView.getAccount(view);
        controller.getViewControllerManager().hideSoftInput();
        controller.loadStatusShow(ResourceUtil.getStringId(context, "bdp_dialog_loading_login"));
        // A field equal to the saved BDUSS means the user kept the saved login; this path skips
        // the passport sign-in and stores no task.
        if (saved != null && password.equals(saved.getBduss())) {
            BdPlatform.openGameSession(context, name, password, new LoginResultCallback(view));
            return;
        }
        final LoginCallback task = new LoginCallback(controller.getActivity()) {
            @Override
            public void onResult(int resultCode, String resultDesc, Object data) {
                // Null data is replaced by an empty AuthResult, so handleLoginResult always gets a
                // result object.
                BaiduLoginView.handleLoginResult(view, name, resultCode, data == null ? new AuthResult() : (AuthResult) data);
            }
        };
        // Stored before the session opens, so a click during init already sees it.
        BaiduLoginView.setLoginTask(view, task);
        BdPlatform.openSession(context, new PassportInitController(context) {
            @Override
            protected void onStart(Context context) {
                if (!PassportManager.getInstance().login(task, name, password, BaiduLoginView.getCaptchaCode(view), BaiduLoginView.getToken(view))) {
                    // The passport manager refused to start the sign-in; the task gets -200 with
                    // no message, so the view still hears an end.
                    task.onResult(-200, null, null);
                }
            }

            @Override
            protected void onError(Context context, int code, String message) {
                // Init errors reach the same task, so the view handles them like a failed sign-in.
                task.onResult(code, message, null);
            }
        });
    }
}
