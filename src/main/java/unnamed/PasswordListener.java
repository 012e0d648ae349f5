/*
 * Routes the password page's two outcomes into the pay center flow.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.PasswordCallback;
import com.baidu.bdgame.sdk.core.PayCenterFlow;

/**
 * The password page: a password is checked; skipping opens the pay center without it, so without
 * the balance it guards.
 */
public class PasswordListener implements PasswordCallback {
    private final PayCenterFlow flow;

    public PasswordListener(PayCenterFlow flow) {
        this.flow = flow;
    }

    /**
     * Skipping goes straight to the pay center at STEP_2, with no password check.
     */
    public void onCancel() {
        PayCenterFlow.showPayCenter(flow, PayCenterFlow.STEP_2);
    }

    /**
     * The entered password is passed on without any check here; verifyPassword does the check.
     */
    public void onPasswordEntered(String password) {
        PayCenterFlow.verifyPassword(flow, password);
    }
}
