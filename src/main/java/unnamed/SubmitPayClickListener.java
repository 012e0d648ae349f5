/*
 * On click, reads the card number, phone, validity and code, each trimmed, and passes them to the
 * page's static isInputValid. The page controller's submit gets them only when that returns true.
 */
package unnamed;

import android.view.View;

import com.baidu.bdgame.sdk.core.CreditCardBindViewController;

/**
 * The pay button of the new-card form: checks the inputs and hands them to the page's controller.
 */
public class SubmitPayClickListener implements View.OnClickListener {
    private final CreditCardBindViewController view;

    public SubmitPayClickListener(CreditCardBindViewController view) {
        this.view = view;
    }

    public void onClick(View v) {
        String cardNo = CreditCardBindViewController.getCardNumberEdit(view).getText().toString().trim();
        String phone = CreditCardBindViewController.getPhoneEdit(view).getText().toString().trim();
        String valid = CreditCardBindViewController.getValidEdit(view).getText().toString().trim();
        String code = CreditCardBindViewController.getCodeEdit(view).getText().toString().trim();
        // The checker and submit take the values as card, valid, code, phone, which differs from
        // the read order, so arguments must be matched by name.
        if (CreditCardBindViewController.isInputValid(view, cardNo, valid, code, phone)) {
            CreditCardBindViewController.getController(view).submit(cardNo, valid, code, phone);
        }
    }
}
