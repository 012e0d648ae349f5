/*
 * Empties one EditText on click. The public constructors pick the account field of an
 * AccountLoginView, BaiduLoginView or VisitorBindController; the package constructor accepts any
 * field.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.baidu.bdgame.sdk.core.AccountLoginView;
import com.baidu.bdgame.sdk.core.BaiduLoginView;
import com.baidu.bdgame.sdk.core.VisitorBindController;

/**
 * Clears a field. The clear buttons of the other fields are this one on their own field.
 */
public class AccountClearListener implements View.OnClickListener {
    private final EditText edit;

    public AccountClearListener(AccountLoginView view) {
        this(AccountLoginView.getAccountInput(view));
    }

    public AccountClearListener(BaiduLoginView view) {
        this(BaiduLoginView.getAccountEdit(view));
    }

    public AccountClearListener(VisitorBindController controller) {
        this(VisitorBindController.getAccountInput(controller));
    }

    AccountClearListener(EditText edit) {
        this.edit = edit;
    }

    @Override
    public void onClick(View v) {
        // Setting empty text fires the field's text watchers. If an AccountTextWatcher is
        // attached, it then hides the clear button and re-checks the form.
        edit.setText("");
    }
}
