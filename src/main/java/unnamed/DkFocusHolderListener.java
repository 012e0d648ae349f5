/*
 * Focus holder listener using the DK panel's view controller to hide the keyboard.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.DkLoginView;

public class DkFocusHolderListener extends FocusHolderListener {
    public DkFocusHolderListener(DkLoginView view) {
        super(DkLoginView.getViewController(view));
    }
}
