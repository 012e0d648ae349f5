/*
 * Reuses AccountTextWatcher for the verify-code field of either the login view or the bind
 * controller, passing null as the last argument in both cases. Only edited is specialised.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BaiduLoginView;
import com.baidu.bdgame.sdk.core.VisitorBindController;

/**
 * The verify-code field's watcher (see AccountTextWatcher); on the passport panel the typed code
 * is the captcha answer of the next login.
 */
public class VerifyCodeTextWatcher extends AccountTextWatcher {

    public VerifyCodeTextWatcher(BaiduLoginView view) {
        super(view, BaiduLoginView.getVerifyCodeEdit(view), BaiduLoginView.getVerifyCodeDeleteButton(view), null);
    }

    public VerifyCodeTextWatcher(VisitorBindController controller) {
        super(controller, VisitorBindController.getVerifyCodeInput(controller), VisitorBindController.getVerifyCodeClearView(controller), null);
    }

    /**
     * Only a BaiduLoginView form stores the typed text as its captcha code. For the bind
     * controller, the text reaches no extra state here.
     */
    @Override
    void edited(String text) {
        if (form instanceof BaiduLoginView) {
            BaiduLoginView.setCaptchaCode((BaiduLoginView) form, text);
        }
    }
}
