/*
 * Close button listener for the bind-phone verify screen; CloseClickListener does the closing.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BindPhoneVerifyController;

public class BindPhoneVerifyCloseListener extends CloseClickListener {

    public BindPhoneVerifyCloseListener(BindPhoneVerifyController controller) {
        super(controller);
    }
}
