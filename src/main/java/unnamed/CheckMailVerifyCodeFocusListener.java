/*
 * Focus listener of the check-mail code field, reusing AccountFocusListener with that field and
 * its delete button from the controller.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BindPhoneCheckMailController;

public class CheckMailVerifyCodeFocusListener extends AccountFocusListener {

    public CheckMailVerifyCodeFocusListener(BindPhoneCheckMailController controller) {
        super(BindPhoneCheckMailController.getVerifyCodeInput(controller), BindPhoneCheckMailController.getVerifyCodeDelete(controller));
    }
}
