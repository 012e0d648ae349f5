/*
 * Connects the password dialog of the platform bean to the pay center controller.
 */
package unnamed;

import android.text.TextUtils;

import com.baidu.bdgame.sdk.core.PayCenterController;
import com.baidu.bdgame.sdk.core.PayPwdListener;
import com.baidu.bdgame.sdk.core.ResourceUtil;
import com.baidu.platformsdk.WebActivity;

/**
 * The pay password dialog of the platform bean: a password is checked; "find password" opens its
 * page.
 */
public class PayPasswordDialogListener implements PayPwdListener {
    private final PayCenterController controller;

    public PayPasswordDialogListener(PayCenterController controller) {
        this.controller = controller;
    }

    public void onPasswordEntered(String password) {
        // The password goes straight to triggerPayment, with no check here.
        PayCenterController.triggerPayment(controller, password);
    }

    public void onFindPassword() {
        // The page address comes from getExchangeToken. A null or empty value means there is no
        // page, so the tap does nothing.
        String url = PayCenterController.getExchangeToken(controller);
        if (!TextUtils.isEmpty(url)) {
            // Opens WebActivity from the controller's activity with the find-password title.
            WebActivity.start(controller.getActivity(),
                    ResourceUtil.getString(controller.getActivity(), "bdp_paycenter_find_pay_pwd"), url);
        }
    }
}
