/*
 * Focus listener of the bind-phone code field, given that field and its clear view from the
 * controller.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BindPhoneController;

public class CodeFocusListener extends AccountFocusListener {

    public CodeFocusListener(BindPhoneController controller) {
        super(BindPhoneController.getCodeInput(controller), BindPhoneController.getCodeClearView(controller));
    }
}
