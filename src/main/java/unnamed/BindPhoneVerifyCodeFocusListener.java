/*
 * Focus listener for the verify code field; it pairs the field's input with the clear-code view in
 * AccountFocusListener.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BindPhoneVerifyController;

public class BindPhoneVerifyCodeFocusListener extends AccountFocusListener {

    public BindPhoneVerifyCodeFocusListener(BindPhoneVerifyController controller) {
        super(BindPhoneVerifyController.getCodeInput(controller), BindPhoneVerifyController.getClearCodeView(controller));
    }
}
