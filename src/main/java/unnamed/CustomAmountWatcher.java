/*
 * Keeps the preset panel in step with typing: after each edit the text is parsed, and if the pay
 * info lists that exact amount, its index becomes the panel's selection.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.bdgame.sdk.core.CustomAmountPayView;

/**
 * Selects the preset amount that equals the typed one.
 */
public class CustomAmountWatcher implements TextWatcher {
    private final CustomAmountPayView view;

    public CustomAmountWatcher(CustomAmountPayView view) {
        this.view = view;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        try {
            int index = CustomAmountPayView.getPayInfo(view).indexOfAmount(Float.parseFloat(s.toString()));
            // A typed amount with no matching preset gives a negative index and leaves the current
            // selection as it was; typing "30" selects a preset only if 30 is in the list.
            if (index >= 0) {
                CustomAmountPayView.getAmountPanel(view).setSelectedIndex(index);
            }
        } catch (NumberFormatException e) {
            // not an amount (yet)
        }
    }
}
