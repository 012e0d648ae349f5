/*
 * Focus listener pairing the DK panel's account field with its delete button, both fetched at
 * construction.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.DkLoginView;

public class DkAccountFocusListener extends AccountFocusListener {
    public DkAccountFocusListener(DkLoginView view) {
        super(DkLoginView.getAccountEdit(view), DkLoginView.getAccountDeleteButton(view));
    }
}
