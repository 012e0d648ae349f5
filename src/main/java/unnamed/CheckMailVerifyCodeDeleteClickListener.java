/*
 * Clear button of the check-mail code field; AccountClearListener does the work on the field taken
 * from the controller.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BindPhoneCheckMailController;

public class CheckMailVerifyCodeDeleteClickListener extends AccountClearListener {

    public CheckMailVerifyCodeDeleteClickListener(BindPhoneCheckMailController controller) {
        super(BindPhoneCheckMailController.getVerifyCodeInput(controller));
    }
}
