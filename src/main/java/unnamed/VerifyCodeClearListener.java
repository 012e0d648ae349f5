/*
 * Gives AccountClearListener the bind controller's verify-code input as the field it clears.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.VisitorBindController;

public class VerifyCodeClearListener extends AccountClearListener {

    public VerifyCodeClearListener(VisitorBindController controller) {
        super(VisitorBindController.getVerifyCodeInput(controller));
    }
}
