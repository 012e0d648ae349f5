/*
 * Find-password link of the DK panel, sending account type 1 with its request.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.DkLoginView;

public class DkFindPasswordListener extends FindPasswordListener {
    public DkFindPasswordListener(DkLoginView view) {
        super(DkLoginView.getFindPasswordText(view), 1);
    }
}
