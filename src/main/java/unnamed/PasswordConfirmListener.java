/*
 * Confirmation listener tied to one PayCenterFlow. Each confirm starts a new account check through
 * checkPassport; nothing is kept here between checks.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.OnConfirmListener;
import com.baidu.bdgame.sdk.core.PayCenterFlow;

/**
 * The password page is back in front: the account is checked again.
 */
public class PasswordConfirmListener implements OnConfirmListener {
    private final PayCenterFlow flow;

    public PasswordConfirmListener(PayCenterFlow flow) {
        this.flow = flow;
    }

    public void onConfirm() {
        PayCenterFlow.checkPassport(flow);
    }
}
