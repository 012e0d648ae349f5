/*
 * Handles the account check that runs before the pay center opens.
 */
package unnamed;

import android.text.TextUtils;

import com.baidu.bdgame.sdk.core.PayCenterFlow;
import com.baidu.bdgame.sdk.core.PayResult;
import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.bdgame.sdk.core.ResultCallback;

/**
 * The account check before the pay center: its pay state picks the next screen; a failed check is
 * told on the password page, which then offers to go back.
 */
public class PassportCheckCallback implements ResultCallback {
    private final PayCenterFlow flow;

    public PassportCheckCallback(PayCenterFlow flow) {
        this.flow = flow;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        if (resultCode == 0) {
            // On code 0, data must be a PayResult; handlePayState decides which screen comes next.
            PayCenterFlow.handlePayState(flow, (PayResult) data);
        } else {
            // A failure shows resultDesc when there is one, otherwise the stored invalid-passport
            // text, so a blank reply still gets a message.
            PayCenterFlow.getPasswordPage(flow).showBackPart(TextUtils.isEmpty(resultDesc) ? ResourceUtil.getString(
                    PayCenterFlow.getPasswordPage(flow).getContext(), "bdp_paycenter_tips_passport_invalid_passport") : resultDesc);
        }
    }
}
