/*
 * Handles the server's answer to the pay password.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.PayCenterFlow;
import com.baidu.bdgame.sdk.core.PayPasswordController;
import com.baidu.bdgame.sdk.core.ResultCallback;
import com.baidu.bdgame.sdk.core.ToastUtil;

/**
 * The pay password given on the password page: accepted, the pay center opens with the balance
 * usable; refused, the page stays for another try.
 */
public class PayPasswordCallback implements ResultCallback {
    private final PayCenterFlow flow;

    public PayPasswordCallback(PayCenterFlow flow) {
        this.flow = flow;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        PayPasswordController page = PayCenterFlow.getPasswordPage(flow);
        // Loading stops for both outcomes, before the branch, so a refusal does not leave the page
        // loading.
        page.stopLoading();
        if (resultCode == 0) {
            // Success opens the pay center at STEP_4, whereas skipping in PasswordListener opens
            // it at STEP_2.
            PayCenterFlow.showPayCenter(flow, PayCenterFlow.STEP_4);
        } else {
            // The refusal text is shown as it was given.
            ToastUtil.show(page.getContext(), resultDesc);
        }
    }
}
