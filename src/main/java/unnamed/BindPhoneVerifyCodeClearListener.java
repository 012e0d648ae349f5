/*
 * Clear action for the verify code field; it hands the field's code input to AccountClearListener.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BindPhoneVerifyController;

public class BindPhoneVerifyCodeClearListener extends AccountClearListener {

    public BindPhoneVerifyCodeClearListener(BindPhoneVerifyController controller) {
        super(BindPhoneVerifyController.getCodeInput(controller));
    }
}
