/*
 * Text watcher on the DK account field, given the panel, its delete button and the password field.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.DkLoginView;

public class DkAccountTextWatcher extends AccountTextWatcher {
    public DkAccountTextWatcher(DkLoginView view) {
        super(view, DkLoginView.getAccountEdit(view), DkLoginView.getAccountDeleteButton(view), DkLoginView.getPasswordEdit(view));
    }
}
