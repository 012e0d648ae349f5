/*
 * OK callback that hands its AccountFlowController to the static deliverFinish, which ends the
 * login flow; it keeps no other state.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AccountFlowController;
import com.baidu.bdgame.sdk.core.OnOkListener;

/**
 * The upgrade-done tip's OK ends the login with result 0.
 */
public class UpgradeDoneOkListener implements OnOkListener {
    private final AccountFlowController flow;

    public UpgradeDoneOkListener(AccountFlowController flow) {
        this.flow = flow;
    }

    @Override
    public void onOk() {
        AccountFlowController.deliverFinish(flow);
    }
}
