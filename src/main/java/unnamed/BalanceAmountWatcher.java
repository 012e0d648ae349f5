/*
 * Runs after every edit of the amount field and clamps it to the whole-unit part of the balance.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.bdgame.sdk.core.CustomPayView;

/**
 * Keeps the typed amount (whole yuan) within the balance.
 */
public class BalanceAmountWatcher implements TextWatcher {
    private final CustomPayView view;

    public BalanceAmountWatcher(CustomPayView view) {
        this.view = view;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Integer division rounds down: a balance of 12345 allows at most 123.
        long most = CustomPayView.getBalance(view) / 100;
        if (CustomPayView.checkAmount(view, text) && (text.length() > 12 || Long.parseLong(text) > most)) {
            // Replacing runs this watcher again, which then leaves the clamped text alone.
            s.replace(0, s.length(), String.valueOf(most));
        }
    }
}
