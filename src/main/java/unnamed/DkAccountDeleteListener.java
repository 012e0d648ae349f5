/*
 * Clears the DK panel's account field, fetched from the view at construction.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.DkLoginView;

public class DkAccountDeleteListener extends AccountClearListener {
    public DkAccountDeleteListener(DkLoginView view) {
        super(DkLoginView.getAccountEdit(view));
    }
}
