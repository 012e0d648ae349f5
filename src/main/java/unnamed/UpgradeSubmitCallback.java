/*
 * Handles the server's answer to the upgrade submit. The prompt's loading state is hidden first in
 * both branches. A zero code opens the done tip with the reply's alert title and body. Any other
 * code toasts the description and switches the prompt to its failure state, so the user can try
 * again from it.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.AccountFlowController;
import com.baidu.bdgame.sdk.core.AlertMessage;
import com.baidu.bdgame.sdk.core.LoginResult;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.ToastUtil;
import com.baidu.bdgame.sdk.core.UpgradeTipController;

/**
 * Session result of the upgrade: success shows the upgrade-done tip with the reply's alert,
 * failure shows the message and switches the prompt to its failure text.
 */
public class UpgradeSubmitCallback implements ResultCallback {
    private final AccountFlowController flow;

    public UpgradeSubmitCallback(AccountFlowController flow) {
        this.flow = flow;
    }

    @Override
    public void onResult(int resultCode, String resultDesc, Object data) {
        UpgradeTipController tip = AccountFlowController.getUpgradeTip(flow);
        tip.loadStatusHide();
        if (resultCode == 0) {
            // On success, data is cast to LoginResult and its alert is read with no null check, so
            // success replies must carry both.
            AlertMessage alert = ((LoginResult) data).getAlert();
            AccountFlowController.showUpgradeDone(flow, alert.getTitle(), alert.getBody());
        } else {
            ToastUtil.show(tip.getContext(), resultDesc);
            tip.showUpgradeFailed();
        }
    }
}
