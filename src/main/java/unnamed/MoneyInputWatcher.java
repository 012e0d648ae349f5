/*
 * Trims the text after each edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.bdgame.sdk.core.BalancePayView;

/**
 * Keeps the typed amount to at most two decimals (cents).
 */
public class MoneyInputWatcher implements TextWatcher {
    public MoneyInputWatcher(BalancePayView view) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        int dot = s.toString().indexOf('.');
        // Keeps at most two digits after the first dot: "12.345" has its dot at 2 and length 6,
        // and 6-2=4 > 3, so index 5 onward is deleted, giving "12.34".
        if (dot >= 0 && s.length() - dot > 3) {
            s.delete(dot + 3, s.length());
        }
    }
}
