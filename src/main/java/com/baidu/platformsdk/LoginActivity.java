/*
 * Opens the sign-in screen and, on request, an automatic session, then turns each platform login
 * reply into a finish, a tip screen, the no-bind screen or a toast. onCreate always pushes the
 * login screen first. Any session it opens answers later through onResult, with this activity as
 * the callback. A third-party sign-in goes out to a web page, and its session, opened in
 * onActivityResult, also replies through onResult.
 */
package com.baidu.platformsdk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.bdgame.sdk.core.AccountFlowController;
import com.baidu.bdgame.sdk.core.AccountLoginView;
import com.baidu.bdgame.sdk.core.AccountManager;
import com.baidu.bdgame.sdk.core.BdPlatform;
import com.baidu.bdgame.sdk.core.LoginResult;
import com.baidu.bdgame.sdk.core.Passport;
import com.baidu.bdgame.sdk.core.PassportManager;
import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.SdkPrefs;
import com.baidu.bdgame.sdk.core.SdkSettings;
import com.baidu.bdgame.sdk.core.ThirdPartyConfig;
import com.baidu.bdgame.sdk.core.ThirdPartyNoBindController;
import com.baidu.bdgame.sdk.core.ToastUtil;

/**
 * Sign-in host. It shows the login screen the manifest's BDPlatformType picks; asked for an
 * auto-login ("bundle_key_autologin") while auto-login is on, it also signs in with the game's own
 * saved login when init took one over, else with the saved credential. The results of the
 * platform logins (saved credential, 91, DK, third party) come to onResult: success ends the
 * activity with 0, a reply with an alert goes on to the tip or the upgrade prompt.
 */
public class LoginActivity extends ControllerActivity implements ResultCallback {
    /**
     * Forgets the passport sign-in of the last login.
     */
    public static void resetLoginState() {
        PassportManager.getInstance().clearToken();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean autoLogin = getIntent().getBooleanExtra("bundle_key_autologin", false);
        // The login screen gets the extra as requested, before the auto-login preference is
        // checked below.
        AccountFlowController.showLogin(new AccountFlowController(manager, null), autoLogin);
        Passport saved = AccountManager.getInstance().getAccountInfo(this);
        // From here autoLogin also needs the preference; with it off no session is opened and only
        // the login screen stays up.
        autoLogin = autoLogin && SdkPrefs.isAccountLoginEnabled(this);
        // The game's access token takes precedence: a non-empty one means the saved passport is
        // never tried.
        if (autoLogin && !TextUtils.isEmpty(SdkSettings.accessToken)) {
            // the game's own saved login, taken over at init (SdkFacade.setServerUrls) until a
            // sign-in replaces it
            BdPlatform.openSessionByKey(this, SdkSettings.userId, SdkSettings.accessToken, this);
        } else if (autoLogin && saved != null && saved.hasToken()) {
            // Needs a saved passport that holds a token; without one no session starts.
            BdPlatform.openAutoLoginSession(this, saved.getDisplayName(), saved.getToken(), saved.getBduss(), this);
        }
    }

    @Override
    public void onResult(int resultCode, String resultDesc, Object data) {
        if (resultCode == 0) {
            // Success finishes with code 0, the login string as text and no data, whatever the
            // reply's own description.
            manager.setFinishActivityCallbackResult(0, getString(ResourceUtil.getStringId(this, "bdp_passport_login")), null);
        } else if (data instanceof LoginResult) {
            LoginResult result = (LoginResult) data;
            AccountFlowController flow = new AccountFlowController(manager, result);
            // A code that is not a multiple of 100 gets the plain tip, e.g. 1203 % 100 = 3; a
            // round code such as 1200 picks an upgrade prompt by the result's type.
            if (resultCode % 100 != 0) {
                flow.showLoginTip();
            } else if (result.getType() == 2) {
                flow.showUpgradeTip();
            } else {
                flow.showUpgradeFallbackTip();
            }
        } else if (resultCode == BdPlatform.CODE_AUTH_FAIL) {
            // Reached only when the reply carries no LoginResult.
            manager.showNext(new ThirdPartyNoBindController(manager), null);
        } else {
            // Any other failure shows the reply's description as a toast and leaves the login
            // screen up.
            ToastUtil.show(this, resultDesc);
        }
    }

    /**
     * The third-party sign-in page (WebActivity) hands back its config and the OAuth params of
     * the callback URL it reached.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled pages are ignored.
        if (requestCode == AccountLoginView.REQUEST_CODE && resultCode == RESULT_OK) {
            // WebActivity returns the intent it was started with, so the "config" put there comes
            // back here next to "params".
            ThirdPartyConfig config = data.getParcelableExtra("config");
            BdPlatform.openThirdPartySession(this, config.getType(), data.getStringExtra("params"), this);
        }
    }
}
