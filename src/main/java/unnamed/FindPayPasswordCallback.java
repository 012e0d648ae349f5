/*
 * Result handler for the pay password recovery address. On code 0, a non-empty string is stored on
 * the controller through setExchangeToken, and the bean dialog is told to show its find-password
 * entry. Any other result changes nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.baidu.bdgame.sdk.core.PayCenterController;
import com.baidu.bdgame.sdk.core.ResultCallback;

/**
 * The page that finds a lost pay password: once its address is known, the dialog shows the link.
 */
public class FindPayPasswordCallback implements ResultCallback {
    private final PayCenterController controller;

    public FindPayPasswordCallback(PayCenterController controller) {
        this.controller = controller;
    }

    public void onResult(int resultCode, String resultDesc, Object data) {
        if (resultCode == 0 && !TextUtils.isEmpty((String) data)) {
            PayCenterController.setExchangeToken(controller, (String) data);
            PayCenterController.getBeanDialog(controller).showFindPwd();
        }
    }
}
