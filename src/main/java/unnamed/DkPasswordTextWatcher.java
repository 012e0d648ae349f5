/*
 * Watcher for the DK password field and its delete button, with null where the account watcher
 * passes the password field.
 */
package unnamed;

import com.baidu.bdgame.sdk.core.DkLoginView;

public class DkPasswordTextWatcher extends AccountTextWatcher {
    public DkPasswordTextWatcher(DkLoginView view) {
        super(view, DkLoginView.getPasswordEdit(view), DkLoginView.getPasswordDeleteButton(view), null);
    }
}
