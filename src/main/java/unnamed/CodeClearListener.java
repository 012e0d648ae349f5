/*
 * Clear button of the bind-phone code field, through AccountClearListener on the controller's code
 * input.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BindPhoneController;

public class CodeClearListener extends AccountClearListener {

    public CodeClearListener(BindPhoneController controller) {
        super(BindPhoneController.getCodeInput(controller));
    }
}
