/*
 * Gives AccountClearListener the password edit field of BaiduLoginView.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.BaiduLoginView;

public class PasswordDeleteListener extends AccountClearListener {
    public PasswordDeleteListener(BaiduLoginView view) {
        super(BaiduLoginView.getPasswordEdit(view));
    }
}
