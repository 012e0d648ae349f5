/*
 * On click, reads both fields and the chosen saved account, shows the login progress, then picks
 * the request; this object is also the request's callback. The package-private constructor lets
 * other login forms supply their own controller and fields.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.baidu.bdgame.sdk.core.AccountLoginView;
import com.baidu.bdgame.sdk.core.BdPlatform;
import com.baidu.bdgame.sdk.core.Passport;
import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.platformsdk.controller.ViewController;

/**
 * The 91 panel's login: with the chosen saved account and its sign still in the password field, a
 * token login (42), else a name and password login (32). The result goes to the host activity
 * (LoginActivity). The DK panel's login is this one with the DK requests.
 */
public class LoginButtonListener implements View.OnClickListener, ResultCallback {
    /**
     * Handed to CheckCallback.chosen to look up the saved account chosen on this form.
     */
    private final Object form;
    private final ViewController controller;
    private final EditText account;
    private final EditText password;

    public LoginButtonListener(AccountLoginView view) {
        this(view, AccountLoginView.getController(view), AccountLoginView.getAccountInput(view), AccountLoginView.getPasswordInput(view));
    }

    LoginButtonListener(Object form, ViewController controller, EditText account, EditText password) {
        this.form = form;
        this.controller = controller;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onClick(View v) {
        Context context = controller.getContext();
        String name = account.getText().toString();
        String secret = password.getText().toString();
        Passport saved = CheckCallback.chosen(form);
        controller.getViewControllerManager().hideSoftInput();
        controller.loadStatusShow(ResourceUtil.getStringId(context, "bdp_dialog_loading_login"));
        // A token login needs both a chosen saved account and an unchanged password field; a newly
        // typed password no longer matches the sign, so a name and password login runs.
        login(context, name, secret, saved != null && secret.equals(saved.getToken().getSign()));
    }

    /**
     * Package-private so an override can swap the two requests while the click handling stays
     * shared.
     */
    void login(Context context, String name, String secret, boolean token) {
        if (token) {
            BdPlatform.openTokenSession(context, name, secret, this);
        } else {
            BdPlatform.openSessionWithIds(context, name, secret, this);
        }
    }

    @Override
    public void onResult(int resultCode, String resultDesc, Object data) {
        // Hides the progress, then passes the result unchanged to the host activity, which must
        // implement ResultCallback or the cast throws.
        controller.loadStatusHide();
        ((ResultCallback) controller.getActivity()).onResult(resultCode, resultDesc, data);
    }
}
