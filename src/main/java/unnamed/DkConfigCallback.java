/*
 * Config callback bound to the DK panel's customer support layout and its text view.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.DkLoginView;

public class DkConfigCallback extends ConfigLoadCallback {
    public DkConfigCallback(DkLoginView view) {
        super(DkLoginView.getCustomerSupportLayout(view), DkLoginView.getCustomerSupportText(view));
    }
}
