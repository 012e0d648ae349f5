/*
 * Serves the account fields of several forms, and other fields through the package constructor.
 * The form is kept as a plain Object and matched by instanceof after each edit, to call that
 * form's own button check. The clear button rule is shared with AccountFocusListener, and the
 * chosen saved account is shared with CheckCallback through its static chosen and choose methods.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.baidu.bdgame.sdk.core.AccountLoginView;
import com.baidu.bdgame.sdk.core.AccountRegisterController;
import com.baidu.bdgame.sdk.core.BaiduLoginView;
import com.baidu.bdgame.sdk.core.DkLoginView;
import com.baidu.bdgame.sdk.core.Passport;
import com.baidu.bdgame.sdk.core.VisitorBindController;

/**
 * After each edit of a form's field: shows the field's clear button while it has focus and text
 * and re-checks the form's submit button. On the account field of a login panel, a name that is no
 * longer the chosen saved account's drops that account and the saved secret in the password field.
 * The other fields' watchers are this one, some with a step of their own (edited).
 */
public class AccountTextWatcher implements TextWatcher {
    final Object form;
    private final EditText edit;
    private final View clear;
    private final EditText password;

    public AccountTextWatcher(AccountLoginView view) {
        this(view, AccountLoginView.getAccountInput(view), AccountLoginView.getClearAccountButton(view), AccountLoginView.getPasswordInput(view));
    }

    public AccountTextWatcher(BaiduLoginView view) {
        this(view, BaiduLoginView.getAccountEdit(view), BaiduLoginView.getAccountDeleteButton(view), BaiduLoginView.getPasswordEdit(view));
    }

    public AccountTextWatcher(VisitorBindController controller) {
        // The visitor bind form passes no password field, so edited never drops a chosen account
        // there.
        this(controller, VisitorBindController.getAccountInput(controller), VisitorBindController.getAccountClearView(controller), null);
    }

    AccountTextWatcher(Object form, EditText edit, View clear, EditText password) {
        this.form = form;
        this.edit = edit;
        this.clear = clear;
        this.password = password;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        AccountFocusListener.showClear(edit, clear);
        // This runs before the button check, so the check sees the password field already emptied.
        edited(s.toString());
        // Only the first matching form type is refreshed; a form of any other type gets no check.
        if (form instanceof BaiduLoginView) {
            BaiduLoginView.refreshLoginButton((BaiduLoginView) form);
        } else if (form instanceof DkLoginView) {
            DkLoginView.refreshLoginButton((DkLoginView) form);
        } else if (form instanceof AccountLoginView) {
            AccountLoginView.refreshButtonState((AccountLoginView) form);
        } else if (form instanceof VisitorBindController) {
            VisitorBindController.refreshSubmitState((VisitorBindController) form);
        } else if (form instanceof AccountRegisterController) {
            AccountRegisterController.refreshRegisterButton((AccountRegisterController) form);
        }
    }

    void edited(String text) {
        Passport chosen = CheckCallback.chosen(form);
        // Example: with the saved account "alice" chosen, typing "alic" makes the text differ, so
        // the choice is cleared and the password field emptied. Typing "alice" again does not
        // bring the choice back.
        if (password != null && chosen != null && !text.equals(chosen.getDisplayName())) {
            CheckCallback.choose(form, null);
            // Emptying the password field also fires that field's own watchers.
            password.setText("");
        }
    }
}
