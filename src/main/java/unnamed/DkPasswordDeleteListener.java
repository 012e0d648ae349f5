/*
 * Clear listener, shared with the account field, bound to the DK panel's password field.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.DkLoginView;

public class DkPasswordDeleteListener extends AccountClearListener {
    public DkPasswordDeleteListener(DkLoginView view) {
        super(DkLoginView.getPasswordEdit(view));
    }
}
