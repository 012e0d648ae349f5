/*
 * Account focus listener reused for the DK password field and its delete button.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.DkLoginView;

public class DkPasswordFocusListener extends AccountFocusListener {
    public DkPasswordFocusListener(DkLoginView view) {
        super(DkLoginView.getPasswordEdit(view), DkLoginView.getPasswordDeleteButton(view));
    }
}
