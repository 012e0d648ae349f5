/*
 * Close button of the check-mail screen; all behaviour comes from CloseClickListener, given this
 * controller.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BindPhoneCheckMailController;

public class CheckMailCloseClickListener extends CloseClickListener {

    public CheckMailCloseClickListener(BindPhoneCheckMailController controller) {
        super(controller);
    }
}
