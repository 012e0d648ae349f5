/*
 * After each edit, parses the field as a number and asks the controller for the preset equal to
 * it, moving the panel's selection there when one exists.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.bdgame.sdk.core.OtherCardPayViewController;

/**
 * Selects the preset amount that equals the typed one.
 */
public class AmountTextWatcher implements TextWatcher {
    private final OtherCardPayViewController view;

    public AmountTextWatcher(OtherCardPayViewController view) {
        this.view = view;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        try {
            // Text like "" or "." throws and is ignored; no match gives a negative index, leaving
            // the selection unchanged.
            int index = OtherCardPayViewController.getController(view).findOptionIndex(Float.parseFloat(s.toString()));
            if (index >= 0) {
                OtherCardPayViewController.getAmountLayout(view).setSelection(index);
            }
        } catch (NumberFormatException e) {
            // not an amount (yet)
        }
    }
}
