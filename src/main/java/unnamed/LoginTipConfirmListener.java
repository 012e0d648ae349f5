/*
 * Passes the tip's confirm straight to the flow controller, which delivers the finish; the flow is
 * its only state.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AccountFlowController;
import com.baidu.bdgame.sdk.core.OnConfirmListener;

/**
 * The login tip's OK ends the login with result 0.
 */
public class LoginTipConfirmListener implements OnConfirmListener {
    private final AccountFlowController flow;

    public LoginTipConfirmListener(AccountFlowController flow) {
        this.flow = flow;
    }

    @Override
    public void onConfirm() {
        AccountFlowController.deliverFinish(flow);
    }
}
