/*
 * Check callback for the DK panel, bound at construction to its account and password fields, arrow
 * icon and history layout.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.DkLoginView;

public class DkCheckCallback extends CheckCallback {
    public DkCheckCallback(DkLoginView view) {
        super(view, DkLoginView.getAccountEdit(view), DkLoginView.getPasswordEdit(view), DkLoginView.getArrowIcon(view),
                DkLoginView.getHistoryLayout(view));
    }
}
