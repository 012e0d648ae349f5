/*
 * Gives AccountFocusListener a verify-code field paired with its delete or clear view. Both come
 * from the same source: either the login view or the bind controller.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BaiduLoginView;
import com.baidu.bdgame.sdk.core.VisitorBindController;

public class VerifyCodeFocusListener extends AccountFocusListener {

    public VerifyCodeFocusListener(BaiduLoginView view) {
        super(BaiduLoginView.getVerifyCodeEdit(view), BaiduLoginView.getVerifyCodeDeleteButton(view));
    }

    public VerifyCodeFocusListener(VisitorBindController controller) {
        super(VisitorBindController.getVerifyCodeInput(controller), VisitorBindController.getVerifyCodeClearView(controller));
    }
}
