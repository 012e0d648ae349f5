/*
 * Keeps a clear button in step with its field when focus changes. The static showClear holds the
 * visibility rule and is also called by AccountTextWatcher after each edit, so focus changes and
 * typing give the same result.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.baidu.bdgame.sdk.core.AccountLoginView;
import com.baidu.bdgame.sdk.core.BaiduLoginView;
import com.baidu.bdgame.sdk.core.VisitorBindController;

/**
 * Shows a field's clear button only while the field has focus and text. The focus listeners of
 * the other fields are this one on their own field.
 */
public class AccountFocusListener implements View.OnFocusChangeListener {
    private final EditText edit;
    private final View clear;

    public AccountFocusListener(AccountLoginView view) {
        this(AccountLoginView.getAccountInput(view), AccountLoginView.getClearAccountButton(view));
    }

    public AccountFocusListener(BaiduLoginView view) {
        this(BaiduLoginView.getAccountEdit(view), BaiduLoginView.getAccountDeleteButton(view));
    }

    public AccountFocusListener(VisitorBindController controller) {
        this(VisitorBindController.getAccountInput(controller), VisitorBindController.getAccountClearView(controller));
    }

    AccountFocusListener(EditText edit, View clear) {
        this.edit = edit;
        this.clear = clear;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        showClear(edit, clear);
    }

    static void showClear(EditText edit, View clear) {
        // A form without a clear button passes null, and nothing happens.
        if (clear != null) {
            // INVISIBLE keeps the button's space, so the field does not shift when the button
            // appears. For example, a focused field holding "a" shows the button; an empty or
            // unfocused field hides it.
            clear.setVisibility(edit.hasFocus() && edit.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
