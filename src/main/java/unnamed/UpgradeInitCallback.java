/*
 * Runs once the passport settings arrive. It first initialises the passport with those settings.
 * It then asks for fast registration, whose callback stores the returned auth token as the session
 * token. Every path ends in requestSubmit with the stored SMS type, so the upgrade is submitted
 * with or without a token.
 */
package unnamed;

import android.app.Activity;

import com.baidu.bdgame.sdk.core.AccountFlowController;
import com.baidu.bdgame.sdk.core.AuthResult;
import com.baidu.bdgame.sdk.core.LoginCallback;
import com.baidu.bdgame.sdk.core.PassportConfig;
import com.baidu.bdgame.sdk.core.PassportManager;
import com.baidu.bdgame.sdk.core.ResultCallback;

/**
 * Init result of the upgrade (the passport settings): the passport's SMS fast registration is
 * asked for a BDUSS, which becomes the session token; then the upgrade is submitted, without a
 * token when init or the fast registration gave none.
 */
public class UpgradeInitCallback implements ResultCallback {
    private final AccountFlowController flow;
    private final Activity activity;
    private final int smsType;

    public UpgradeInitCallback(AccountFlowController flow, Activity activity, int smsType) {
        this.flow = flow;
        this.activity = activity;
        this.smsType = smsType;
    }

    @Override
    public void onResult(int resultCode, String resultDesc, Object data) {
        PassportManager passport = PassportManager.getInstance();
        // The short-circuit order matters: a non-zero code skips init, and a failed init skips
        // getFastReg. Any false result falls through to the submit below without a token. Only
        // when getFastReg returns true does the method return early, leaving the submit to the
        // registration callback.
        if (resultCode == 0 && passport.init(activity, (PassportConfig) data)
                && passport.getFastReg(new LoginCallback(activity) {
                    @Override
                    public void onResult(int code, String desc, Object result) {
                        // A failed registration still submits; it just leaves the session token
                        // unset.
                        if (code == 0) {
                            AccountFlowController.setSessionToken(flow, ((AuthResult) result).getAuthToken());
                        }
                        AccountFlowController.requestSubmit(flow, smsType);
                    }
                }, PassportManager.newRequestId())) {
            return;
        }
        AccountFlowController.requestSubmit(flow, smsType);
    }
}
