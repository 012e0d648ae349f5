/*
 * Gives AccountClearListener the login view's verify-code edit field as the field it clears.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BaiduLoginView;

public class VerifyCodeDeleteListener extends AccountClearListener {
    public VerifyCodeDeleteListener(BaiduLoginView view) {
        super(BaiduLoginView.getVerifyCodeEdit(view));
    }
}
